/*
 * Shows one order's header, its product lines and a totals block, reading either from an order
 * object the caller assigns or from local content-provider tables. onCreateView first loads
 * company settings and the place of supply, then fills the header and the products list from one
 * of the two sources. It then calls showTotals, which splits off expense-charge lines and builds
 * the unit, tax and grand-total views. Only after that is the adapter attached, because it is
 * handed the non-charge list that showTotals fills. The formatting flags and state fields set
 * early in onCreateView are read later by showTotals.
 */
package order.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.DateUtils;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.OrderProductAdapter;
import androidx.core.content.ContextCompat;
import app.databinding.OrderDetailBaseBinding;
import app.db.UnitFormatter;
import app.salesreturn.AttributeFragment;
import text.QueryUtils;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.order.OrderProduct;
import com.ixdato.calbebex.model.order.OrderResponseForId;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends Fragment
{
    public OrderDetailBaseBinding binding;
    /**
     * Source of the header and products when the "filter_status" argument is true; it is read
     * directly in that branch, so it must be assigned before the view is created.
     */
    public OrderResponseForId order;
    /**
     * Every line of the order, charges included; showTotals walks this list and fills
     * nonChargeProducts from it.
     */
    public ArrayList<OrderProduct> products;
    /**
     * Lines whose ledger type is not "expense_charge"; rebuilt on each showTotals call and the
     * only list handed to the product adapter.
     */
    public ArrayList<OrderProduct> nonChargeProducts;
    public boolean displayAllUnits = false;
    public boolean multiBrandEnabled = false;
    public boolean gstEnabled = false;
    /**
     * Place-of-supply id from user preferences, or -1 when none is stored; showTotals compares it
     * with placeOfSupplyId to choose between an SGST/CGST split and IGST.
     */
    public int ownStateId;
    /**
     * GST type from user preferences, or "" when none is stored; tax is broken into GST lines only
     * when this equals "registered".
     */
    public String ownStateCode;
    public int placeOfSupplyId;
    /**
     * Two-decimal HALF_EVEN formatter used both to show money and to round each line amount before
     * it is added to the total.
     */
    public DecimalFormat amountFormat;
    public boolean remarkEnabled;
    public Context context;

    public String currencyDecimalCode;
    public double currencyConversionRate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail,container,false);
        context=getActivity();

        // Pattern "0" with two fixed fraction digits gives no grouping separators, so formatted
        // strings parse back to the same number (106.2 becomes "106.20", then 106.2).
        amountFormat=new DecimalFormat("0");
        amountFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        amountFormat.setMinimumFractionDigits(2);
        amountFormat.setMaximumFractionDigits(2);
        // Company settings hold JSON configs for unit display and remarks, plus integer flags for
        // multi-brand and GST.
        Cursor cursor=context.getContentResolver().query(CALBEBEXContentProvider.companySettingsUri,new String[]{"unit_config","enable_multi_brand","enable_gst","remark_config"},null,null,null);
        if(cursor!=null && cursor.moveToNext()){
            // A JSON error leaves displayAllUnits and remarkEnabled false, but the two integer
            // flags after the catch are still read.
            try{
                JSONObject config=new JSONObject(cursor.getString(cursor.getColumnIndex("unit_config")));
                displayAllUnits=config.has("display_all") && config.getInt("display_all")==1;
                JSONObject remarkConfig;
                // A null remark_config is treated as an empty object, which turns remarks off
                // instead of failing the parse.
                if(cursor.isNull(cursor.getColumnIndex("remark_config"))){
                    remarkConfig=new JSONObject();
                }
                else{
                    remarkConfig=new JSONObject(cursor.getString(cursor.getColumnIndex("remark_config")));
                }
                remarkEnabled=remarkConfig.has("order_product_remark") && remarkConfig.getInt("order_product_remark")==1;
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            multiBrandEnabled=(cursor.getInt(cursor.getColumnIndex("enable_multi_brand"))==1);
            gstEnabled=(cursor.getInt(cursor.getColumnIndex("enable_gst"))==1);
            cursor.close();
        }

        cursor=context.getContentResolver().query(CALBEBEXContentProvider.companyUri,new String[]{"place_of_supply_id"},null,null,null);
        if(cursor!=null && cursor.moveToNext()){
            placeOfSupplyId=cursor.getInt(cursor.getColumnIndex("place_of_supply_id"));
            cursor.close();
        }
        // Fallbacks of -1 and "" let showTotals compare these without null checks.
        ownStateId=(UserPreferences.getPlaceOfSupplyId(context)!=null)?(UserPreferences.getPlaceOfSupplyId(context)):-1;
        ownStateCode=(UserPreferences.getGstType(context)!=null)?UserPreferences.getGstType(context):"";
        // Without arguments the activity is finished and nothing is loaded.
        Bundle bundle=getArguments();
        if(bundle!=null){
            binding.productRecycler.setHasFixedSize(true);
            binding.productRecycler.setNestedScrollingEnabled(false);
            binding.productRecycler.setLayoutManager(new LinearLayoutManager(context));
            // True means the order comes from the assigned object; false means it is rebuilt from
            // arguments and local tables.
            if(bundle.getBoolean("filter_status")){
                currencyDecimalCode=order.getCurrencyDecimalCode();
                currencyConversionRate=order.getCurrencyConversationRate();
                binding.serialNoText.setText(String.valueOf(order.getSerialNo()));
                binding.dateText.setText(DateUtils.formatDate(order.getDate()));

                if(multiBrandEnabled && !TextUtils.isEmpty(order.getBrandName())){
                    binding.brandLayout.setVisibility(View.VISIBLE);
                    binding.brandNameText.setText(order.getBrandName());
                }
                else{
                    binding.brandLayout.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(order.getOwnerName())){
                    binding.ownerLayout.setVisibility(View.VISIBLE);
                    binding.ownerNameText.setText(order.getOwnerName());
                }
                else{
                    binding.ownerLayout.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(order.getTnc())){
                    binding.tncLayout.setVisibility(View.VISIBLE);
                    binding.tncText.setText(Html.fromHtml(order.getTnc()));
                }
                else{
                    binding.tncLayout.setVisibility(View.GONE);
                }

                products=order.getOrderProduct()==null?new ArrayList<OrderProduct>():order.getOrderProduct();
                // A missing attribute list becomes an empty one so the attribute layout is
                // populated without a null.
                ArrayList attributeValues=order.getAttributeValue()==null?new ArrayList<>():order.getAttributeValue();
                AttributeFragment.populateSavedValues(context,attributeValues,binding.attributeLayout);
            }
            else{
                // "_id" is the local row id and "id" is the server id; an id of 0 means only the
                // local id is available.
                int orderId=bundle.getInt("_id",0);
                int id=bundle.getInt("id",0);
                String date=bundle.getString("date");
                String serialNo=bundle.getString("serial_no");
                String tnc =bundle.getString("tnc");
                String brandName =bundle.getString("brand_name");
                String ownerName =bundle.getString("owner_name");
                currencyDecimalCode=bundle.getString("currency_decimal_code");
                // Prefer the stored conversion rate, fall back to the one passed in the arguments
                try (Cursor conversationRate = context.getContentResolver().query(
                        CALBEBEXContentProvider.orderTabUri.buildUpon().appendPath(String.valueOf(orderId)).build(),
                        new String[]{"currency_conversation_rate"},
                        null, null, null)) {
                    if (conversationRate != null && conversationRate.getCount() > 0 && conversationRate.moveToFirst()) {
                        currencyConversionRate = conversationRate.getDouble(conversationRate.getColumnIndex("currency_conversation_rate"));
                    } else {
                        currencyConversionRate = bundle.getDouble("currency_conversation_rate");
                    }
                } catch (Exception e) {
                    currencyConversionRate = bundle.getDouble("currency_conversation_rate");
                }
                products=new ArrayList<>();
                // With no server id, lookups go through the m_-prefixed columns keyed by the local
                // id; otherwise through the plain columns keyed by the server id.
                String columnName=id==0?"m_order_id":"order_id";
                String column=id==0?"m_reference_id":"reference_id";
                int value=id==0?orderId:id;

                // The serial number is replaced by a not-synced label whenever only the local id
                // exists.
                binding.serialNoText.setText(columnName.equals("m_order_id")?"Not Synced":QueryUtils.concat("#",serialNo));
                binding.dateText.setText(date);

                if(multiBrandEnabled && !TextUtils.isEmpty(brandName)){
                    binding.brandLayout.setVisibility(View.VISIBLE);
                    binding.brandNameText.setText(brandName);
                }
                else{
                    binding.brandLayout.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(ownerName)){
                    binding.ownerLayout.setVisibility(View.VISIBLE);
                    binding.ownerNameText.setText(ownerName);
                }
                else{
                    binding.ownerLayout.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(tnc)){
                    binding.tncLayout.setVisibility(View.VISIBLE);
                    binding.tncText.setText(Html.fromHtml(tnc));
                }
                else{
                    binding.tncLayout.setVisibility(View.GONE);
                }

                AttributeFragment.loadAttributeValues(context,"order",value,column,binding.attributeLayout);

                // Product rows are filtered by the chosen id and column, passed as query
                // parameters on the order-product URI.
                Uri uri=CALBEBEXContentProvider.orderProductUri.buildUpon().appendQueryParameter("id",String.valueOf(value)).appendQueryParameter("column_name",columnName).build();
                cursor=context.getContentResolver().query(uri,null,null,null,null);
                if(cursor!=null){
                    while(cursor.moveToNext()){
                        OrderProduct product=new OrderProduct();
                        // Null columns become "" or 0 so showTotals can do arithmetic and
                        // emptiness checks without null handling.
                        product.setName(cursor.isNull(cursor.getColumnIndex("name"))?"":cursor.getString(cursor.getColumnIndex("name")));
                        product.setQuantity(cursor.isNull(cursor.getColumnIndex("quantity"))?0:cursor.getDouble(cursor.getColumnIndex("quantity")));
                        product.setRate(cursor.isNull(cursor.getColumnIndex("rate"))?0:cursor.getDouble(cursor.getColumnIndex("rate")));
                        product.setDisplayQuantity(cursor.isNull(cursor.getColumnIndex("display_quantity"))?0:cursor.getDouble(cursor.getColumnIndex("display_quantity")));
                        product.setDisplayRate(cursor.isNull(cursor.getColumnIndex("display_rate"))?0:cursor.getDouble(cursor.getColumnIndex("display_rate")));
                        product.setDiscount(cursor.isNull(cursor.getColumnIndex("discount"))?0:cursor.getDouble(cursor.getColumnIndex("discount")));
                        product.setImage(cursor.isNull(cursor.getColumnIndex("url"))?"":cursor.getString(cursor.getColumnIndex("url")));
                        product.setTax(cursor.isNull(cursor.getColumnIndex("tax"))?0:cursor.getDouble(cursor.getColumnIndex("tax")));
                        product.setAmountWithTax(cursor.isNull(cursor.getColumnIndex("amount_with_tax"))?0:cursor.getDouble(cursor.getColumnIndex("amount_with_tax")));
                        product.setAmountWithoutTax(cursor.isNull(cursor.getColumnIndex("amount_without_tax"))?0:cursor.getDouble(cursor.getColumnIndex("amount_without_tax")));
                        product.setRemark(cursor.isNull(cursor.getColumnIndex("remark"))?"":cursor.getString(cursor.getColumnIndex("remark")));
                        // A missing decimal point defaults to 2 quantity fraction digits.
                        product.setDecimalPoint(cursor.isNull(cursor.getColumnIndex("decimal_point"))?2:cursor.getInt(cursor.getColumnIndex("decimal_point")));
                        product.setDisplayUnitName(cursor.isNull(cursor.getColumnIndex("display_unit_name"))?"":cursor.getString(cursor.getColumnIndex("display_unit_name")));
                        product.setLedgerType(cursor.isNull(cursor.getColumnIndex("ledger_type"))?"":cursor.getString(cursor.getColumnIndex("ledger_type")));
                        // These later columns are read without null checks, so a null there gives
                        // the cursor's own default value.
                        product.setProductId(cursor.getInt(cursor.getColumnIndex("product_id")));
                        product.setDisplayUnitId(cursor.isNull(cursor.getColumnIndex("display_unit_id"))?0:cursor.getInt(cursor.getColumnIndex("display_unit_id")));
                        product.setConversationRate(cursor.getDouble(cursor.getColumnIndex("conversation_rate")));
                        product.setCurrencyId(cursor.getString(cursor.getColumnIndex("currency_id")));
                        product.setCurrencyConversationRate(cursor.getDouble(cursor.getColumnIndex("currency_conversation_rate")));
                        product.setCurrencyDecimalCode(cursor.getString(cursor.getColumnIndex("currency_decimal_code")));
                        // The combined multi-unit text is only built when the company config asks
                        // to display all units.
                        if(displayAllUnits){
                            product.setMultiUnitDisplay(UnitFormatter.formatQuantityWithUnit(context,product.getProductId(),product.getDisplayUnitId(),product.getQuantity(),product.getRate()));
                        }
                        products.add(product);
                    }
                    cursor.close();
                }
            }
            // Must run before the adapter is set, since it builds nonChargeProducts, which the
            // adapter receives.
            showTotals();

            // The check uses all products, so an order with only charges still shows the product
            // section with an empty list.
            if(products.size()>0){
                binding.productRecycler.setAdapter(new OrderProductAdapter(context,remarkEnabled,nonChargeProducts));
                binding.productLayout.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.GONE);
                // The rate line is shown only for a foreign-currency order; a rate of exactly 1
                // hides it.
                if(currencyConversionRate!=1){
                    // Up to six fraction digits with trailing zeros dropped, so 0.012500 shows as
                    // 0.0125.
                    DecimalFormat conversationRateInDecimal=new DecimalFormat("0.######");

                    binding.conversionRateLayout.setVisibility(View.VISIBLE);
                    binding.conversionRateText.setText(getString(R.string.string_currency_conversation_rate, Html.fromHtml(currencyDecimalCode), conversationRateInDecimal.format(currencyConversionRate), Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context))));
                }
            }
            else{
                binding.productLayout.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
            }
        }
        else{
            getActivity().finish();
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Lets this fragment take part in the host's options menu; onCreateOptionsMenu adds no
        // items of its own.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater){
        super.onCreateOptionsMenu(menu,inflater);
    }

    // Shows expense charges, per-unit quantity totals, tax breakup and the grand total
    public final void showTotals(){
        // Fresh lists and maps on each call, so totals never carry over between calls.
        nonChargeProducts=new ArrayList<>();
        ArrayList<OrderProduct> charges=new ArrayList<>();
        // Tax amounts summed per tax percentage, so lines at the same rate share one row.
        HashMap<Double,Double> tax=new HashMap<>();
        // Running quantity per display-unit name, kept as a formatted string; unitCount counts the
        // lines for each unit.
        HashMap<String,String> units=new HashMap<>();
        HashMap<String,Integer> unitCount=new HashMap<>();

        double totalAmount=0;
        DecimalFormat qtyFormat=new DecimalFormat("0");

        for(int i=0; i<products.size(); ++i){
            OrderProduct product=products.get(i);
            if(!TextUtils.isEmpty(product.getLedgerType()) && product.getLedgerType().equals("expense_charge")){
                charges.add(products.get(i));
            }
            else{
                nonChargeProducts.add(products.get(i));
            }
            // The quantity formatter takes the current line's decimal point, and that same
            // precision is used when its unit total is re-parsed below.
            qtyFormat.setMinimumFractionDigits(product.getDecimalPoint());
            qtyFormat.setMaximumFractionDigits(product.getDecimalPoint());
            double rate=product.getDisplayRate();
            double discount=product.getDiscount();
            String displayUnitName=(!TextUtils.isEmpty(product.getDisplayUnitName()))?product.getDisplayUnitName():"";
            double displayQuantity=product.getDisplayQuantity();
            double taxRate=product.getTax();
            // Discount is a percentage of the display rate and tax a percentage of the discounted
            // rate. For example rate 100, discount 10 and tax 18 give 90, tax 16.2 and a per-unit
            // amount of 106.2.
            double amountWithoutTax=rate-(discount*rate/100);
            double taxAmount=(amountWithoutTax*taxRate)/100;
            double amount=amountWithoutTax+taxAmount;
            // The line amount is rounded to two decimals before it is summed; with quantity 3 the
            // example gives 318.6, which formats as "318.60" and parses back to 318.6.
            amount=amountFormat.parse(amountFormat.format(amount*displayQuantity),new ParsePosition(0)).doubleValue();
            // Zero-rate lines add no tax row, while charges with a positive rate still add to the
            // tax totals.
            if(taxRate>0){
                if(tax.containsKey(taxRate)){
                    double taxAmt=tax.get(taxRate);
                    taxAmt+=(taxAmount*displayQuantity);
                    tax.put(taxRate,taxAmt);
                }
                else{
                    tax.put(taxRate,(taxAmount*displayQuantity));
                }
            }

            // Charges stay out of the unit totals and line counts, but their amount is still added
            // to the grand total below.
            if(TextUtils.isEmpty(product.getLedgerType()) || !product.getLedgerType().equals("expense_charge")){
                if(!units.containsKey(displayUnitName)){
                    units.put(displayUnitName,qtyFormat.format(displayQuantity));
                    unitCount.put(displayUnitName,1);
                }
                else{
                    // The stored string is parsed, increased and re-formatted, so each step rounds
                    // to this line's decimal point; "1.50" plus 2.25 at two places gives "3.75".
                    double totalQty=qtyFormat.parse(units.get(displayUnitName),new ParsePosition(0)).doubleValue();
                    totalQty+=displayQuantity;
                    units.put(displayUnitName,qtyFormat.format(totalQty));
                    int totalProductCount=unitCount.get(displayUnitName);
                    totalProductCount+=1;
                    unitCount.put(displayUnitName,totalProductCount);
                }
            }

            totalAmount+=amount;
        }

        // Charge rows are built separately as one right-aligned gray block, one charge per line.
        if(charges.size()>0){
            StringBuilder additionalCharges=new StringBuilder();
            qtyFormat=new DecimalFormat("0");

            for(int i=0 ; i<charges.size() ; ++i){
                OrderProduct charge=charges.get(i);
                qtyFormat.setMinimumFractionDigits(charge.getDecimalPoint());
                qtyFormat.setMaximumFractionDigits(charge.getDecimalPoint());
                double rate=charge.getDisplayRate();
                double discount=charge.getDiscount();
                // A charge's amount uses its discounted rate times its rounded quantity and leaves
                // tax out.
                rate=rate-(discount*rate/100);
                double corQty=qtyFormat.parse(qtyFormat.format(charge.getDisplayQuantity()),new ParsePosition(0)).doubleValue();
                // Charges are labelled with the currency code from settings, while the totals
                // below use the order's currency code.
                additionalCharges.append(charge.getName()).append(" ").append(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign),Html.fromHtml(SettingsPreferences.getCurrencyDecimalCode(context)),amountFormat.format(rate*corQty))).append("\n");
            }

            TextView tView=new TextView(getActivity());
            tView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Small);
            tView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),"brandon_medium.otf"));
            LinearLayout.LayoutParams tParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            tView.setLayoutParams(tParams);
            tView.setTextColor(ContextCompat.getColor(context,(R.color.color_gray)));
            tView.setGravity(Gravity.END);
            // Removes the trailing newline from the last charge; the block is non-empty here, so
            // at least one newline exists.
            additionalCharges.deleteCharAt(additionalCharges.length()-1);
            tView.setText(additionalCharges.toString());
            if(tView.getParent()!=null)
            {
                ((ViewGroup)tView.getParent()).removeView(tView);
            }
            binding.chargeTaxLayout.addView(tView);
        }

        // One row per display unit; HashMap order decides the row order.
        for (String  unit : units.keySet()) {
            TextView tView = new TextView(context);
            tView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            tView.setTypeface(Typeface.createFromAsset(context.getAssets(), "brandon_medium.otf"));
            LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tView.setLayoutParams(tParams);
            tView.setTextColor(ContextCompat.getColor(context, (R.color.color_gray)));
            String quantity=String.format(getString(R.string.string_total_unit),unit,units.get(unit),String.valueOf(unitCount.get(unit)));
            SpannableString colorStr = new SpannableString(quantity);
            // The text up to the last colon is colored black so the label stands out from the gray
            // value after it.
            colorStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, (R.color.color_black))), 0, colorStr.toString().lastIndexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tView.setText(colorStr);
            binding.unitTotalLayout.addView(tView);
        }

        for (Double  taxPercent : tax.keySet()) {
            String taxValue= String.valueOf(tax.get(taxPercent));
            TextView tView =new TextView(context);
            tView.setTextAppearance(context, android.R.style.TextAppearance_Small);
            tView.setTypeface(Typeface.createFromAsset(context.getAssets(), "brandon_medium.otf"));
            LinearLayout.LayoutParams tParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            tView.setLayoutParams(tParams);
            // The gray text color is set only on API 23 and up, where Context.getColor exists;
            // older devices keep the default color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                tView.setTextColor(context.getColor(R.color.color_gray));
            }
            // For a registered GST type, a shared place of supply splits each rate in half into
            // SGST and CGST, so 18% on 32.40 becomes 9% of 16.20 twice. A different place gives
            // one IGST row, and without GST a plain tax row is shown.
            if(gstEnabled && ownStateCode.equals("registered")){
                if(ownStateId==placeOfSupplyId){
                    tView.setText(String.format(context.getString(R.string.string_two_digit_rounding_sgst),taxPercent/2,Html.fromHtml(currencyDecimalCode),amountFormat.format(tax.get(taxPercent)/2)));
                    tView.append("\n");
                    tView.append(String.format(context.getString(R.string.string_two_digit_rounding_cgst),taxPercent/2,Html.fromHtml(currencyDecimalCode),amountFormat.format(tax.get(taxPercent)/2)));
                }
                else{
                    tView.setText(String.format(context.getString(R.string.string_two_digit_rounding_igst),taxPercent,Html.fromHtml(currencyDecimalCode),amountFormat.format(tax.get(taxPercent))));
                }
            }
            else{
                tView.setText(String.format(context.getString(R.string.string_two_digit_rounding_tax),taxPercent,Html.fromHtml(currencyDecimalCode),amountFormat.format(tax.get(taxPercent))));
            }
            if (tView.getParent() != null)
            {
                ((ViewGroup)tView.getParent()).removeView(tView);
            }
            binding.chargeTaxLayout.addView(tView);
        }

        // The grand total is the sum of the rounded line amounts, charges included, in the order's
        // currency.
        binding.totalAmountText.setText(String.format(context.getString(R.string.string_two_digit_rounding_amount_with_currency_sign),Html.fromHtml(currencyDecimalCode),amountFormat.format(totalAmount)));
    }

}
