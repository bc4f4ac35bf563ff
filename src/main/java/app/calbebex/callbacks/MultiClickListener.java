/*
 * Routes clicks from many screens, dialogs and list rows through one listener type. Each
 * constructor stores a fixed kind code and the object it was built for. onClick switches on kind
 * and casts target back to that object's type, so kind and target must always be set together.
 * Actions include toggling rows in image or attachment pickers and returning picks through the
 * ServiceLocator holder's PickerCallback. Others validate a currency rate, retry network loads and
 * start login or sync steps.
 */
package app.calbebex.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.AttachmentAdapter;
import adapters.CameraImageAdapter;
import adapters.ImageAdapter;

import app.alerts.AppUtils;

import app.attachment.ui.FileValidationDialog;

import com.ixdato.calbebex.ui.DeliveryReceiptDetailActivity;
import com.ixdato.calbebex.ui.DispatchProductListActivity;
import com.ixdato.calbebex.ui.FirstSyncActivity;
import com.ixdato.calbebex.ui.LoginActivity;
import com.ixdato.calbebex.ui.complaint.AddComplaintActivity;
import com.ixdato.calbebex.ui.payment.AddPaymentCollectionActivity;
import com.ixdato.calbebex.ui.report.OutstandingReportActivity;
import com.ixdato.calbebex.utils.NetworkUtils;
import com.ixdato.calbebex.utils.filepicker.activities.ImagePickerActivity;

import holders.CallbackHolder;

import dialogs.ProductDialog;

import locator.ServiceLocator;

import models.MediaFile;

import callbacks.PickerCallback;

import app.util.CurrencyRatePreferences;

import java.util.ArrayList;
import java.util.function.DoubleConsumer;

import kotlin.text.StringsKt;

/**
 * Click listener whose action is chosen by {@code kind}, set by the constructor for the screen,
 * dialog or list item it was created for.
 */
public final class MultiClickListener implements View.OnClickListener {

    /**
     * One code per constructor, 0 through 10; onClick casts target according to this code.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The default label shares the body of case 10, and the constructors only ever set codes 0
        // to 10.
        switch (kind) {
            default:
            case 10:
                FileValidationDialog dialog = (FileValidationDialog) target;
                // The callback comes from the ServiceLocator singleton's holder.
                PickerCallback picker = dialog.shouldSelect
                      ? (PickerCallback) ((CallbackHolder) ServiceLocator.getInstance().holder).callback
                      : (PickerCallback) ((CallbackHolder) ServiceLocator.getInstance().holder).callback;
                // With shouldSelect set, the user's picks from the dialog's adapter are returned,
                // otherwise every valid URI. Either list goes out with request code 102 before the
                // dialog closes.
                ArrayList<Uri> uris = dialog.shouldSelect
                      ? dialog.adapter.selectedUris
                      : dialog.validUris;
                picker.send(102, uris);
                dialog.dismiss();
                return;
            case 9: {
                // Camera tile: forwards the tap to the adapter's camera listener with both
                // arguments null.
                CameraImageAdapter.CameraViewHolder holder = (CameraImageAdapter.CameraViewHolder) target;
                Log.d("LogUtils", "Capture Image");
                holder.adapter.cameraListener.onCaptureClicked(null, null);
                return;
            }
            case 8: {
                ImageAdapter.ImageViewHolder holder = (ImageAdapter.ImageViewHolder) target;

                // The position is read again below as a list index, so NO_POSITION (-1) must be rejected first
                // or get(-1) throws.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                MediaFile image = holder.adapter.images.get(holder.getAdapterPosition());

                // Tapping a selected image deselects it. Tapping an unselected one selects it only
                // while under the limit. Example: maxSelection 3 with 3 selected gives enable
                // false, so the tap changes nothing.
                if (holder.adapter.selectedImages.contains(image)) {
                    holder.adapter.selectedImages.remove(image);
                    holder.setChecked(false, true);
                } else {
                    // -1 means no selection limit
                    boolean enable = !(holder.adapter.maxSelection != -1
                            && holder.adapter.selectedImages.size() >= holder.adapter.maxSelection);
                    if (enable) {
                        holder.adapter.selectedImages.add(image);
                        holder.setChecked(true, true);
                    }
                }

                ImageAdapter adapter = holder.adapter;
                ImageAdapter.SelectionListener listener = adapter.selectionListener;
                // Without a selection listener, nothing is reported beyond the check mark.
                if (listener != null) {
                    // The grid is shown by an ImagePickerActivity; any other host throws
                    // ClassCastException.
                    ImagePickerActivity pickerActivity = (ImagePickerActivity) adapter.context;
                    // A single-file picker closes at once and sends the selection with code 101.
                    // Larger limits only notify the listener, so the user can keep choosing.
                    if (pickerActivity.maxAllowedFiles == 1) {
                        pickerActivity.finish();
                        ((PickerCallback) ((CallbackHolder) ServiceLocator.getInstance().holder).callback)
                                .send(101, adapter.getSelectedItems());
                    } else {
                        listener.onSelectionChanged();
                    }
                }
                return;
            }
            case 7:
                AttachmentAdapter.AttachmentViewHolder attachmentHolder = (AttachmentAdapter.AttachmentViewHolder) target;

                // Taps are ignored unless the adapter allows selection and this row is checkable.
                if (!attachmentHolder.adapter.selectable || !attachmentHolder.checkable) return;

                if (attachmentHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }

                // The position is checked for -1 above before it is used as an index here.
                Uri uri = attachmentHolder.adapter.uris.get(attachmentHolder.getAdapterPosition());

                // Same toggle and limit rule as the image grid, applied to URIs. For example,
                // maxSelection 2 with 2 picked ignores a third tap.
                if (attachmentHolder.adapter.selectedUris.contains(uri)) {
                    attachmentHolder.adapter.selectedUris.remove(uri);
                    attachmentHolder.setChecked(false, true);
                } else {
                    // -1 means no selection limit
                    boolean enable = !(attachmentHolder.adapter.maxSelection != -1
                            && attachmentHolder.adapter.selectedUris.size() >= attachmentHolder.adapter.maxSelection);
                    if (enable) {
                        attachmentHolder.adapter.selectedUris.add(uri);
                        attachmentHolder.setChecked(true, true);
                    }
                }

                AttachmentAdapter attachmentAdapter = attachmentHolder.adapter;
                AttachmentAdapter.AttachmentAdapterListener attachmentListener = attachmentAdapter.listener;
                if (attachmentListener != null) {
                    // The listener gets the selected count even when a tap was refused at the
                    // limit and the count is unchanged.
                    int size = attachmentAdapter.selectedUris.size();
                    attachmentListener.updateTitle(size);
                }
                return;
            case 6:
                OutstandingReportActivity report = (OutstandingReportActivity) target;
                // When online, the sync-now prompt is hidden and the old list is emptied before
                // loadOutstandingReport, so the reload starts from an empty list.
                if (NetworkUtils.isNetworkAvailable(report.context)) {
                    report.binding.outstandingReportLoading.syncNowLayout.setVisibility(View.GONE);
                    report.outstandingList.clear();
                    report.loadOutstandingReport();
                } else {
                    AppUtils.showNoInternetSnackbar(report.context, report.binding.getRoot());
                }
                return;
            case 5: {
                ProductDialog rateDialog = (ProductDialog) target;
                // Rate dialog confirm: null or blank input fails first, then the text is parsed as
                // a double. Examples: "abc" throws and shows the valid-rate error, "0" shows the
                // non-zero error, "1.5" is saved and accepted.
                Editable text = rateDialog.binding.companyCurrencyEditText.getText();

                // Null or blank text is rejected before any parsing.
                if (text == null || StringsKt.isBlank(text)) {
                    rateDialog.binding.companyCurrencyEditTextLayout.setError("Please enter valid rate");
                    return;
                }

                try {
                    double rate = Double.parseDouble(String.valueOf(rateDialog.binding.companyCurrencyEditText.getText()));

                    if (rate != 0) {
                        // The rate is saved as the entered text, keyed by the from and to currency
                        // ids. For example, "01.50" is stored unchanged while the listener
                        // receives 1.5, and the dialog closes only after both.
                        CurrencyRatePreferences.saveConversionRate(rateDialog.getContext(),
                                String.valueOf(rateDialog.binding.companyCurrencyEditText.getText()),
                                rateDialog.fromCurrency.getId(), rateDialog.toCurrency.getId());
                        rateDialog.rateListener.accept(rate);
                        rateDialog.dismiss();
                    } else {
                        rateDialog.binding.companyCurrencyEditTextLayout.setError("Please enter non-zero " +
                                "rate");
                    }
                } catch (Exception e) {
                    // Catches the parse failure and also any exception thrown while saving,
                    // notifying the listener or dismissing.
                    rateDialog.binding.companyCurrencyEditTextLayout.setError("Please enter valid rate");
                }
                return;
            }
            case 4:
                AddPaymentCollectionActivity paymentActivity = (AddPaymentCollectionActivity) target;
                // The chosen rate becomes the payment's rate and is shown in its conversion row.
                DoubleConsumer invoiceCollectionListener = rate -> {
                    paymentActivity.conversionRate = rate;
                    paymentActivity.binding.currencyConversionRate.setAmount(rate);
                    paymentActivity.binding.currencyConversionRate.executePendingBindings();
                };
                // The dialog opens with the stored rate for the selected-to-base currency pair.
                // That rate must parse as a double, or parseDouble throws before the dialog is
                // shown.
                new ProductDialog(paymentActivity,
                        paymentActivity.selectedCurrency,
                        paymentActivity.basicCurrency,
                        Double.parseDouble(CurrencyRatePreferences.getConversionRate(paymentActivity, paymentActivity.selectedCurrency.getId(),
                                paymentActivity.basicCurrency.getId())),
                        invoiceCollectionListener).show();
                return;
            // The adapter's context must be an AddComplaintActivity; the click opens its
            // attachment picker.
            case 3:
                ((AddComplaintActivity) ((AddComplaintActivity.AttachmentImageAdapter) target).context).pickAttachments();
                return;
            // Login button: starts the login attempt on the login screen.
            case 2:
                ((LoginActivity) target).attemptLogin();
                return;
            case 1: {
                FirstSyncActivity firstSyncActivity = (FirstSyncActivity) target;
                // The tap retries registering the push token on the first-sync screen.
                firstSyncActivity.registerPushToken();
                return;
            }
            case 0: {
                DispatchProductListActivity dispatchActivity = (DispatchProductListActivity) target;
                // When online, opens the receipt detail screen with the delivery receipt id under
                // the extra key id. When offline, only a snackbar is shown.
                if (NetworkUtils.isNetworkAvailable(dispatchActivity.context)) {
                    Intent intent = new Intent(dispatchActivity.context, DeliveryReceiptDetailActivity.class);
                    intent.putExtra("id", dispatchActivity.deliveryReceiptId);
                    dispatchActivity.startActivity(intent);
                } else {
                    AppUtils.showNoInternetSnackbar(dispatchActivity.context, dispatchActivity.binding.getRoot());
                }
            }
        }
    }

    /**
     * Each constructor pairs one target type with its kind code. Both fields are final, so a
     * listener's action never changes after construction.
     */
    public MultiClickListener(DispatchProductListActivity dispatchActivity) {
        this.kind = 0;
        target = dispatchActivity;
    }

    public MultiClickListener(FirstSyncActivity firstSyncActivity) {
        this.kind = 1;
        target = firstSyncActivity;
    }

    public MultiClickListener(AttachmentAdapter.AttachmentViewHolder attachmentHolder) {
        this.kind = 7;
        target = attachmentHolder;
    }

    public MultiClickListener(ImageAdapter.ImageViewHolder imageHolder) {
        this.kind = 8;
        target = imageHolder;
    }

    public MultiClickListener(CameraImageAdapter.CameraViewHolder cameraHolder) {
        this.kind = 9;
        target = cameraHolder;
    }

    public MultiClickListener(FileValidationDialog dialog) {
        this.kind = 10;
        target = dialog;
    }

    public MultiClickListener(LoginActivity loginActivity) {
        this.kind = 2;
        target = loginActivity;
    }

    public MultiClickListener(AddComplaintActivity.AttachmentImageAdapter attachmentImageAdapter) {
        this.kind = 3;
        target = attachmentImageAdapter;
    }

    public MultiClickListener(AddPaymentCollectionActivity paymentActivity) {
        this.kind = 4;
        target = paymentActivity;
    }

    public MultiClickListener(OutstandingReportActivity report) {
        this.kind = 6;
        target = report;
    }

    public MultiClickListener(ProductDialog rateDialog) {
        this.kind = 5;
        target = rateDialog;
    }
}
