/*
 * Lists the names of the app's tables as one fixed array of strings.
 */
package sync;

/**
 * Maintain list of all tables.
 */

public class TableNames {
    /**
     * 29 entries. The array is final, but its elements can still be reassigned by any caller.
     */
    public static final String TABLES[] = new String[]{
            "ordertab", "order_product", "order_log", "order_delivery",
            "order_delivery_product","product", "product_unit",
            "product_category", "product_description", "product_image",
            "attribute", "attribute_option", "attribute_value",
            "company", "company_settings", "user", "message", "account",
            "profile", "news", "transport", "activity_type", "activity",
            "payment_type", "payment_collection","account_brand","brand",
            "media","area"
    };
}
