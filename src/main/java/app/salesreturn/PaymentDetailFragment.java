/*
 * Shows the details of one payment collection. onCreateView gets the record in one of two ways:
 * from a Gson-serialized PaymentCollection in the arguments when "isFiltered" is set, or from a
 * content provider query keyed by the remote id when it is non-zero and the local id otherwise.
 * Either way it hands the record to bindPaymentCollection. That method reads the company settings
 * to decide whether to list bill-wise rows, fills the text fields, toggles the optional sections
 * and loads attribute values through AttributeFragment.
 */
package app.salesreturn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentPaymentCollectionDetailBinding;
import app.databinding.PendingBillItemBase;
import app.util.SettingsPreferences;
import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.google.gson.Gson;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetailFragment extends Fragment {

    public Context context;
    /**
     * Local row id (_id). It is used for lookups only when remoteId is 0.
     */
    public int paymentId;
    /**
     * Server id. When non-zero, it is used instead of paymentId both for the payment query and for
     * the attribute lookup.
     */
    public int remoteId;
    /**
     * Set when the arguments carry the whole record as JSON. Then no query runs, and attributes
     * come from the record itself.
     */
    public boolean isFiltered;
    public ArrayList<AttributeValue> attributeValues;

    public FragmentPaymentCollectionDetailBinding binding;

    @SuppressLint("SetTextI18n")
    public final void bindPaymentCollection(PaymentCollection paymentCollection) {
        // Stays false when the settings query returns no row or the config lacks the flag's value
        // 1.
        boolean enabledBillWiseTracking = false;
        try {
            Cursor cursor = context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, null, null, null, null);
            // Only the first settings row is read. When the cursor is empty, the bill section
            // keeps its layout visibility.
            if (cursor != null && cursor.moveToNext()) {
                JSONObject tallyObject = new JSONObject(cursor.getString(cursor.getColumnIndex("tally_config")));
                // The tally_config column holds JSON. Bill-wise rows are shown only when its
                // "billwise_payment" equals 1.
                enabledBillWiseTracking = tallyObject.getInt("billwise_payment") == 1;
                cursor.close();
                if (enabledBillWiseTracking && ! TextUtils.isEmpty(paymentCollection.getBillDetail())) {
                    // Always two decimals with half-even rounding: 10 becomes "10.00", and the
                    // exactly representable 0.125 becomes "0.12".
                    DecimalFormat decimalFormat = new DecimalFormat("0");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
                    decimalFormat.setMaximumFractionDigits(2);
                    decimalFormat.setMinimumFractionDigits(2);
                    binding.billDetailLayout.setVisibility(View.VISIBLE);
                    JSONArray jsonArray = new JSONArray(paymentCollection.getBillDetail());
                    for (int index = 0; index < jsonArray.length(); index++) {
                        PendingBillItemBase billItemBase = DataBindingUtil.inflate(getLayoutInflater(), R.layout.row_payment_bill_detail, null, false);
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        // Only the first bill row shows the column titles.
                        if (index == 0)
                            billItemBase.billTitleLayout.setVisibility(View.VISIBLE);

                        // Both amounts are divided by the payment's conversion rate. For example,
                        // a pending amount of 150 at rate 1.5 is shown as 100.00.
                        double pendingAmount = Double.parseDouble(jsonObject.getString("pending_amount")) / paymentCollection.getCurrencyConversationRate(), amount = Double.parseDouble(jsonObject.getString("amount")) / paymentCollection.getCurrencyConversationRate();

                        billItemBase.billNoText.setText(String.format(context.getResources().getString(R.string.string_format_for_order_id), jsonObject.getString("bill_no")));
                        billItemBase.pendingAmountText.setText(String.format(context.getString(R.string.string_rounded_amount_with_currency), Html.fromHtml(paymentCollection.getCurrencyDecimalCode()), decimalFormat.format(pendingAmount)));
                        billItemBase.amountText.setText(String.format(context.getString(R.string.string_rounded_amount_with_currency), Html.fromHtml(paymentCollection.getCurrencyDecimalCode()), decimalFormat.format(amount)));
                        binding.billDetailContainer.addView(billItemBase.getRoot());
                    }
                }
                else
                    binding.billDetailLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.dateText.setText(DateUtils.formatDate(paymentCollection.getDate()));
        // The total amount is shown as stored, without dividing by the conversion rate.
        binding.amountText.setText(String.format(getString(R.string.string_format_amount_with_currency_sign), Html.fromHtml(paymentCollection.getCurrencyDecimalCode()), paymentCollection.getAmount()));
        binding.paymentTypeText.setText(paymentCollection.getPaymentTypeName());
        // There is no else branch, so when the description is empty these views keep whatever
        // visibility the layout gives them.
        if (! TextUtils.isEmpty(paymentCollection.getDescription())) {
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionLabel.setVisibility(View.VISIBLE);
            binding.descriptionDivider.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(paymentCollection.getDescription());
        }
        if (! TextUtils.isEmpty(paymentCollection.getOwnerName())) {
            binding.ownerLayout.setVisibility(View.VISIBLE);
            binding.ownerNameText.setText(paymentCollection.getOwnerName());

        } else binding.ownerLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(paymentCollection.getTnc())) {
            binding.tncLayout.setVisibility(View.VISIBLE);
            binding.tncText.setText(Html.fromHtml(paymentCollection.getTnc()));
        } else {
            binding.tncLayout.setVisibility(View.GONE);
        }
        // Status values other than 0, 1 and 2 leave statusText unchanged.
        switch (paymentCollection.getStatus()) {
            case 0:
                binding.statusText.setText("Pending");
                break;
            case 1:
                binding.statusText.setText("Confirmed");
                break;
            case 2:
                binding.statusText.setText("Cancelled");
                break;
        }
        // The rate row appears only when the rate is not exactly 1. The format keeps up to six
        // decimals and drops trailing zeros, so 1.25 shows as "1.25".
        if (paymentCollection.getCurrencyConversationRate() != 1) {
            DecimalFormat decimalFormat = new DecimalFormat("0.######");
            binding.conversionRateLayout.setVisibility(View.VISIBLE);
            binding.conversionRateText.setText(getString(R.string.string_currency_conversation_rate, Html.fromHtml(paymentCollection.getCurrencyDecimalCode()), decimalFormat.format(paymentCollection.getCurrencyConversationRate()), Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context))));
        }
        // Filtered records supply their own attributes, with null treated as an empty list, and a
        // copy is passed for display. Otherwise attributes are loaded by remote id against
        // "reference_id", or by local id against "m_reference_id".
        if (isFiltered) {
            attributeValues = paymentCollection.getAttributeValue() != null ? paymentCollection.getAttributeValue() : new ArrayList<>();
            AttributeFragment.populateSavedValues(context, new ArrayList<>(attributeValues), binding.attributeContainer);
        } else attributeValues = AttributeFragment.loadAttributeValues(context, "payment_collection", remoteId != 0 ? remoteId : paymentId, remoteId != 0 ? "reference_id" : "m_reference_id", binding.attributeContainer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater is replaced with one built from the activity.
        inflater = LayoutInflater.from(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_collection_detail, container, false);

        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            isFiltered = bundle.getBoolean("isFiltered");
            // The filtered path returns early, so paymentId and remoteId stay 0.
            if (isFiltered)  {
                bindPaymentCollection(new Gson().fromJson(bundle.getString("payment_collection"), PaymentCollection.class));
                return binding.getRoot();
            }

            paymentId = bundle.getInt("_id");
            remoteId = bundle.getInt("id");
            // base_id and base_column tell the provider which id column to match, following the
            // same remote-before-local choice as the attribute lookup.
            Uri uri = CALBEBEXContentProvider.paymentCollectionUri
                    .buildUpon().appendQueryParameter("base_id", String.valueOf(remoteId != 0 ? remoteId : paymentId))
                    .appendQueryParameter("base_column", remoteId != 0 ? "id" : "_id")
                    .build();

            Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);

            // When no row matches, nothing is bound and the layout's defaults stay visible.
            if (cursor != null && cursor.moveToFirst()) {
                PaymentCollection collection = new PaymentCollection();
                collection.setmId(cursor.getInt(cursor.getColumnIndex("_id")));
                // Null columns get fallbacks: id 0, serial "0", tnc and owner "". A null
                // bill_detail makes bindPaymentCollection skip the bill rows through its isEmpty
                // check.
                collection.setId(cursor.isNull(cursor.getColumnIndex("id")) ? 0 : cursor.getInt(cursor.getColumnIndex("id")));
                collection.setSerialNo(cursor.isNull(cursor.getColumnIndex("serial_no")) ? "0" : cursor.getString(cursor.getColumnIndex("serial_no")));
                collection.setPaymentTypeName(cursor.getString(cursor.getColumnIndex("payment_type_name")));
                collection.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                collection.setAmount(cursor.getDouble(cursor.getColumnIndex("amount")));
                collection.setCurrencyId(cursor.getString(cursor.getColumnIndex("currency_id")));
                collection.setCurrencyConversationRate(cursor.getDouble(cursor.getColumnIndex("currency_conversation_rate")));
                collection.setCurrencyDecimalCode(cursor.getString(cursor.getColumnIndex("currency_decimal_code")));
                collection.setDate(cursor.getString(cursor.getColumnIndex("date")));
                collection.setTnc(cursor.isNull(cursor.getColumnIndex("tnc")) ? "" : cursor.getString(cursor.getColumnIndex("tnc")));
                collection.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                collection.setAccountId(cursor.getInt(cursor.getColumnIndex("account_id")));
                collection.setAccountmId(cursor.getInt(cursor.getColumnIndex("_account_id")));
                collection.setOwnerName(cursor.isNull(cursor.getColumnIndex("owner_name")) ? "" : cursor.getString(cursor.getColumnIndex("owner_name")));
                collection.setBillDetail(cursor.isNull(cursor.getColumnIndex("bill_detail")) ? null : cursor.getString(cursor.getColumnIndex("bill_detail")));
                cursor.close();

                bindPaymentCollection(collection);
            }
        }
        return binding.getRoot();
    }
}
