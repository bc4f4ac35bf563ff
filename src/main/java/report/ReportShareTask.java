/*
 * Abstract share flow for a record's report; subclasses supply only buildReport(). execute() shows
 * a dialog whose four buttons share one listener: the checked format chooses between the text path
 * and sharePdf(). Both paths end in send(), which adds the subject and aims the intent at the
 * tapped app. sharePdf() chains two network calls, generation and then download, writes the file
 * and shares it through a FileProvider URI; any failure dismisses the progress dialog and shows a
 * toast.
 */
package report;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import api.ApiCallback;
import app.alerts.AppUtils;
import app.databinding.ShareOptionsBase;
import app.storage.StorageUtils;

import com.ixdato.calbebex.model.Template;
import com.ixdato.calbebex.network.ApiClient;
import com.ixdato.calbebex.utils.NetworkUtils;

import in.calbebex.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares the report of one record (the outstanding bills of an account, a payment collection):
 * the text that buildReport() makes, or the PDF the server makes of the record (generatePdf),
 * downloaded into the "Report" folder. execute() offers the format and the app to send it with:
 * WhatsApp, WhatsApp Business, an e-mail app, or any app that takes it.
 */
public abstract class ReportShareTask {
    public final Activity activity;
    /**
     * The subject is this title followed by the module id, e.g. "PaymentCollection - #12".
     */
    public final String title;
    /**
     * The record type sent to generatePdf together with moduleId and filterDays.
     */
    public final String module;
    public final int moduleId;
    /**
     * False offers the text format only.
     */
    public final boolean pdfEnabled;
    /**
     * Overdue days the outstanding PDF is limited to (0 for all), as the list on screen is.
     */
    public int filterDays;

    /**
     * accountId is the signed-in account; the server knows it from the session, so it is not sent.
     */
    public ReportShareTask(Activity activity, String title, String module, int moduleId, boolean pdfEnabled, int accountId, int dueDays) {
        // dueDays sets the initial filterDays, which is public and mutable, so a later change
        // applies to the next PDF request.
        this.activity = activity;
        this.title = title;
        this.module = module;
        this.moduleId = moduleId;
        this.pdfEnabled = pdfEnabled;
        this.filterDays = dueDays;
    }

    /**
     * The report as plain text, read when the text format is sent.
     */
    @NotNull
    public abstract String buildReport();

    /**
     * Shows the share options; a tap on an app sends the report in the format checked.
     */
    public void execute() {
        final ShareOptionsBase binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_share, null, false);
        // Hiding the PDF option is not enough on its own: the text button is checked too, so the
        // listener always takes the text branch.
        if (!pdfEnabled) {
            binding.pdfRadioButton.setVisibility(View.GONE);
            binding.txtRadioButton.setChecked(true);
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        // One listener serves all four buttons; send() later matches the tapped view's id to pick
        // the target app.
        View.OnClickListener listener = view -> {
            // Dismissed first, so the options dialog is gone before the progress dialog or the
            // target app appears.
            dialog.dismiss();
            if (binding.pdfRadioButton.isChecked()) {
                sharePdf(view.getId());
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // buildReport() runs only here, at tap time, so the text reflects the record as it
                // is then.
                intent.putExtra(Intent.EXTRA_TEXT, buildReport());
                send(intent, view.getId());
            }
        };
        binding.shareWhatsAppButton.setOnClickListener(listener);
        binding.shareWhatsAppBButton.setOnClickListener(listener);
        binding.shareEmailButton.setOnClickListener(listener);
        binding.shareMoreButton.setOnClickListener(listener);
        dialog.show();
    }

    /**
     * Asks the server for the record's PDF, downloads it and sends it; offline only says so.
     */
    public void sharePdf(final int targetId) {
        // Checked before any dialog is shown, so going offline leaves no progress dialog to
        // dismiss.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AppUtils.showNoInternetSnackbar(activity, activity.findViewById(android.R.id.content));
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.string_message_please_wait));
        // Not cancelable: every later path closes it, either after the file is written or in
        // showFailure().
        progressDialog.setCancelable(false);
        progressDialog.show();
        // First call: the server builds the PDF and answers with a Template holding its URL and
        // file name.
        Call<Template> call = ApiClient.createService(activity).generatePdf(module, moduleId, filterDays);
        call.enqueue(new ApiCallback<Template>(activity, call) {
            @Override
            public void onSuccess(final Template template) {
                // Second call: downloads the file from the template's URL through a separately
                // created service.
                ApiClient.createService(activity, false).downloadAttachment(template.getUrl()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An error status or a missing body counts as a failure, the same as a
                        // network error.
                        if (!response.isSuccessful() || response.body() == null) {
                            showFailure(progressDialog);
                            return;
                        }
                        // Only the name is kept, so the file lands in the folder whatever the answer says.
                        File file = new File(StorageUtils.getDirectoryPath(activity, "Report"), new File(template.getFileName()).getName());
                        // try-with-resources closes the stream on both paths; FileOutputStream
                        // truncates an earlier file of the same name, so sharing again overwrites
                        // it.
                        try (FileOutputStream outputStream = new FileOutputStream(file)) {
                            outputStream.write(response.body().bytes());
                        } catch (IOException e) {
                            showFailure(progressDialog);
                            return;
                        }
                        progressDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // getUriForFile throws IllegalArgumentException unless the authority
                        // matches a declared FileProvider whose paths include the Report folder.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                        // Lets the receiving app read the content URI without any storage
                        // permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        send(intent, targetId);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showFailure(progressDialog);
                    }
                });
            }

            // Both failure callbacks of the first call end the same way as the download's
            // failures.
            @Override
            public void onErrorResponse(Call<Template> call, Response<Template> response) {
                showFailure(progressDialog);
            }

            @Override
            public void onFailure(Call<Template> call, Throwable t) {
                showFailure(progressDialog);
            }
        });
    }

    /**
     * Sends the intent, with the subject, to the app of the tapped button; "More" offers every app
     * that takes it.
     */
    public void send(Intent intent, int targetId) {
        // Added here, so the text and PDF paths both carry the subject.
        intent.putExtra(Intent.EXTRA_SUBJECT, title + moduleId);
        // setPackage limits the intent to that one app; if it is not installed, startActivity
        // throws ActivityNotFoundException, which is caught below.
        if (targetId == R.id.btn_share_whats_app) {
            intent.setPackage("com.whatsapp");
        } else if (targetId == R.id.btn_share_whats_app_b) {
            intent.setPackage("com.whatsapp.w4b");
        } else if (targetId == R.id.btn_share_email) {
            // The selector limits resolution to apps that handle mailto: links, while the SEND
            // intent still carries the text or the attachment.
            intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        } else {
            // Reassigned to the chooser wrapper, which is what gets started.
            intent = Intent.createChooser(intent, "Share");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app found to share with", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared end of every failed PDF step: the progress dialog is closed before the toast appears.
     */
    public void showFailure(ProgressDialog progressDialog) {
        progressDialog.dismiss();
        Toast.makeText(activity, R.string.error_something_problem, Toast.LENGTH_SHORT).show();
    }
}
