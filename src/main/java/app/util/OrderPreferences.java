/*
 * Persists an in-progress order in the ORDER_PREF preferences file as JSON array strings, one key
 * each for products, single attributes, multiple attributes and multi-select attributes, plus an
 * is_saved flag. Each save method rebuilds its whole array and replaces the stored string.
 * getSavedProducts reads products back only after setOrderSaved has stored the flag, and
 * getAllAttributes flattens the three attribute lists into one array. clearOrder wipes the file
 * and reseeds every list key with an empty array so later reads parse cleanly.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.ixdato.calbebex.model.local.SaveAttribute;
import com.ixdato.calbebex.model.local.SaveMultiSelectAttribute;
import com.ixdato.calbebex.model.local.SaveProduct;
import com.ixdato.calbebex.model.order.Order;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonMapper;

public class OrderPreferences {

    /**
     * Serialises every product into a fixed set of JSON keys; an entry that fails with
     * JSONException is skipped, so the stored array can be shorter than the input.
     */
    public static void saveProducts(Context context, LongSparseArray<SaveProduct> products) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).edit();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            // Walks by index and looks each value up by its key, so entries follow the array's
            // ascending key order.
            SaveProduct product = products.get(products.keyAt(i));

            try {
                JSONObject object = new JSONObject();
                object.put("id", product.getId());
                object.put("name", product.getName());
                object.put("code", product.getCode());
                object.put("unit", product.getUnit());
                object.put("unit_id", product.getUnitId());
                object.put("display_unit_id", product.getDisplayUnitId());
                object.put("display_unit_name", product.getDisplayUnitName());
                object.put("quantity", product.getQuantity());
                object.put("display_quantity", product.getDisplayQuantity());
                object.put("discount", product.getDiscount());
                object.put("offer_discount", product.getOfferDiscount());
                object.put("conversation_rate", product.getConversationRate());
                object.put("rate", product.getRate());
                object.put("display_rate", product.getDisplayRate());
                object.put("url", product.getUrl());
                object.put("bundle_quantity", product.getBundleQuantity());
                object.put("tax", product.getTax());
                object.put("remark", product.getRemark());
                object.put("default_decimal_point", product.getDefaultDecimalPoint());
                object.put("decimal_point", product.getUnitDecimalPoint());
                object.put("ledger_type", product.getLedgerType());
                object.put("stock", product.getStock());
                product.getRemark();
                jsonArray.put(object);
            } catch (JSONException e) {
                e.getLocalizedMessage();
            }
        }
        jsonArray.toString();

        // apply writes asynchronously and replaces any earlier product list in full; an empty
        // input stores "[]".
        editor.putString("order_products", jsonArray.toString()).apply();
    }


    /**
     * is_single_attr only chooses the target key, single_attributes or multiple_attributes; both
     * lists use the same five-field entry shape.
     */
    public static void saveAttributes(Context context, SparseArray<SaveAttribute> attributes, boolean is_single_attr) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).edit();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < attributes.size(); i++) {
            try {
                JSONObject object = new JSONObject();
                SaveAttribute attribute = attributes.get(attributes.keyAt(i));
                object.put("attribute_id", attribute.getAttributeId());
                object.put("attribute_option_id", attribute.getAttributeOptionId());
                object.put("value", attribute.getValue());
                object.put("date_value", attribute.getDateValue());
                object.put("foreign_id", attribute.getForeignId());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.getLocalizedMessage();
            }
        }
        jsonArray.toString();
        editor.putString(is_single_attr ? "single_attributes" : "multiple_attributes", jsonArray.toString()).apply();
    }

    /**
     * Stores one object per multi-select attribute, shaped as {"attribute_id": id,
     * "attribute_options": [options]}; each option carries the same fields as in saveAttributes
     * except date_value.
     */
    public static void saveMultiSelectAttributes(Context context, SparseArray<SaveMultiSelectAttribute> selectAttributes) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).edit();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectAttributes.size(); i++) {
            try {
                JSONObject object = new JSONObject();
                JSONArray childJson = new JSONArray();
                SaveMultiSelectAttribute selectAttribute = selectAttributes.get(selectAttributes.keyAt(i));
                int attributeId = selectAttribute.getAttributeId();
                SparseArray<SaveAttribute> options = selectAttribute.getAttributeOptions();
                // An attribute with no options still gets an entry, with an empty
                // attribute_options array.
                for (int j = 0; j < options.size(); j++) {
                    JSONObject childObject = new JSONObject();
                    SaveAttribute attribute = options.get(options.keyAt(j));
                    childObject.put("attribute_id", attribute.getAttributeId());
                    childObject.put("attribute_option_id", attribute.getAttributeOptionId());
                    childObject.put("value", attribute.getValue());
                    childObject.put("foreign_id", attribute.getForeignId());
                    childJson.put(childObject);
                }
                object.put("attribute_id", attributeId);
                object.put("attribute_options", childJson);
                jsonArray.put(object);
            } catch (JSONException e) {
                e.getLocalizedMessage();
            }
        }
        jsonArray.toString();
        editor.putString("multi_select_attributes", jsonArray.toString()).apply();
    }

    /**
     * Rebuilds the product map from stored JSON, keyed by product id; when two entries share an
     * id, the later one is kept.
     */
    public static LongSparseArray<com.ixdato.calbebex.model.local.SaveProduct> getSavedProducts(Context context) {
        LongSparseArray<com.ixdato.calbebex.model.local.SaveProduct> products = new LongSparseArray<>();
        JSONArray jsonArray;
        // Only the key's presence is checked, not its value, so setOrderSaved(context, false)
        // still allows reading; after clearOrder the key is gone.
        if (context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).contains("is_saved")) {
            try {
                // A missing list reads as "", which JSONArray cannot parse, so the catch yields an
                // empty array.
                jsonArray = new JSONArray(context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).getString("order_products", ""));
            } catch (JSONException e) {
                jsonArray = new JSONArray();
            }
        } else {
            jsonArray = new JSONArray();
        }
        jsonArray.toString();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JsonMapper jsonMapper = new JsonMapper();
                SaveProduct product =
                        jsonMapper.fromJson(jsonArray.getJSONObject(i).toString(),SaveProduct.class);
                // The key is the id's int value widened to long, so the map iterates in ascending
                // id order.
                products.put(product.getId().intValue(), product);
            } catch (JSONException e) {
                e.getLocalizedMessage();
            }
        }
        return products;
    }


    public static void setOrderSaved(Context context, boolean is_saved) {
        context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_saved", is_saved).apply();
    }

    /**
     * Reads order_data, which no method here writes and clearOrder removes; with no stored order
     * the mapper receives an empty string.
     */
    public static Order getOrder(Context context) {
        String orderData = context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE)
                .getString("order_data", "");
        JsonMapper jsonMapper = new JsonMapper();
        return  jsonMapper.fromJson(orderData, Order.class);
    }

    /**
     * SharedPreferences applies clear before the puts of the same edit whatever the call order, so
     * the four lists survive as "[]" while is_saved and order_data are removed; commit makes this
     * synchronous so an immediate read sees it.
     */
    public static void clearOrder(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putString("order_products", new JSONArray().toString());
        editor.putString("single_attributes", new JSONArray().toString());
        editor.putString("multiple_attributes", new JSONArray().toString());
        editor.putString("multi_select_attributes", new JSONArray().toString());
        editor.commit();
    }

    /**
     * Joins saved product ids with ", " in ascending key order; for example ids 9 and 5 give "5,
     * 9". getSavedProducts is re-read on every use inside the loop, and no saved products give "".
     */
    public static String getProductIdsText(Context context) {
        StringBuilder productId = new StringBuilder();
        for (int i = 0; i < getSavedProducts(context).size(); i++) {
            productId.append(getSavedProducts(context).get(getSavedProducts(context).keyAt(i)).getId());
            if (i < getSavedProducts(context).size() - 1) {
                productId.append(", ");
            }
        }
        return productId.toString();
    }

    /**
     * Concatenates single, then multiple, then each multi-select entry's options, dropping the
     * wrapper's attribute_id; e.g. single [a], multiple [b, c] and one multi-select entry with
     * options [d] give [a, b, c, d].
     */
    public static JSONArray getAllAttributes(Context context) {
        try {
            JSONArray all = new JSONArray();
            JSONArray single = new JSONArray(context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).getString("single_attributes", ""));
            JSONArray multiple = new JSONArray(context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).getString("multiple_attributes", ""));
            JSONArray multiSelect = new JSONArray(context.getSharedPreferences("ORDER_PREF", Context.MODE_PRIVATE).getString("multi_select_attributes", ""));
            for (int i = 0; i < single.length(); i++) {
                all.put(single.get(i));
            }
            for (int i = 0; i < multiple.length(); i++) {
                all.put(multiple.get(i));
            }
            for (int i = 0; i < multiSelect.length(); i++) {
                JSONArray jsonArray = multiSelect.getJSONObject(i).getJSONArray("attribute_options");
                for (int j = 0; j < jsonArray.length(); j++) {
                    all.put(jsonArray.get(j));
                }
            }
            return all;
        } catch (JSONException e) {
            // A missing key reads as "" and fails to parse, so one absent or malformed list
            // discards all three and an empty array is returned rather than a partial one.
            return new JSONArray();
        }
    }
}
