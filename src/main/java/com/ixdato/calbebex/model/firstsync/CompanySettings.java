/*
 * Holds the company-wide settings record from JSON and writes it as one row of company_settings.
 * It uses a create statement, an upsert keyed on the server id, and a ContentValues map, all
 * naming columns through the CS_ constants. The three lists stay in step only while they reference
 * the same constants. Flags read into primitive int fields become 0 when the JSON omits them,
 * while the Integer and String fields stay null and are stored as NULL.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

public class CompanySettings
{
    /**
     * Used by the create statement and by both the insert target and its _id lookup.
     */
    public static final String TABLE_COMPANY_SETTINGS = "company_settings";
    @SerializedName("id")
    private Integer id;
    /**
     * Boxed Integer: a missing key leaves it null, and both write paths store that as NULL.
     */
    @SerializedName("customer_discount_status")
    private Integer customerDiscountStatus;
    @SerializedName("show_categorywise")
    private Integer showCategoryWise;
    @SerializedName("newest_first")
    private Integer newestFirst;
    /**
     * Product and product category priorities are kept as text, both in the field and in the
     * column, and this class does not interpret them.
     */
    @SerializedName("product_priority")
    private String productPriority;
    @SerializedName("product_category_priority")
    private String productCategoryPriority;
    @SerializedName("count_bundle_quantity")
    private Integer countBundleQuantity;
    @SerializedName("currency")
    private String currency;
    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;
    /**
     * unitConfig, customerAppConfig, tallyConfig and remarkConfig are plain strings stored in TEXT
     * columns unchanged. Nothing here parses them.
     */
    @SerializedName("unit_config")
    private String unitConfig;
    /**
     * A String field whose column is declared INTEGER. Under SQLite integer affinity, numeric text
     * such as "1" is stored as the integer 1, and other text stays text.
     */
    @SerializedName("enable_multi_brand")
    private String enableMultiBrand;
    @SerializedName("remark_config")
    private String remarkConfig;
    /**
     * The dispatch, order and sales-return remark flags have JSON keys and getters but no column.
     * They exist only on the object read from JSON.
     */
    @SerializedName("dispatch_product_remark")
    private Integer dispatchProductRemark;
    @SerializedName("order_product_remark")
    private Integer orderProductRemark;
    @SerializedName("sales_return_product_remark")
    private Integer salesReturnProductRemark;
    /**
     * Primitive int, so an absent display_order_stock key reads as 0 rather than null. The same
     * holds for restrictOrderOnStock, enableGst, enableCustomerTarget, restrictOrderOnOutstanding
     * and enableComplaint.
     */
    @SerializedName("display_order_stock")
    private int displayStock;
    @SerializedName("restrict_order_on_stock")
    private int restrictOrderOnStock;
    @SerializedName("customer_app_config")
    private String customerAppConfig;
    @SerializedName("enable_gst")
    private int enableGst;
    @SerializedName("enable_customer_target")
    private int enableCustomerTarget;
    /**
     * Another String field stored in an INTEGER column, with the same affinity conversion as
     * enableMultiBrand.
     */
    @SerializedName("enable_multi_currency")
    private String enableMultiCurrency;
    @SerializedName("restrict_order_on_outstanding")
    private int restrictOrderOnOutstanding;
    @SerializedName("tally_config")
    private String tallyConfig;
    @SerializedName("enable_complaint")
    private int enableComplaint;
    /**
     * Taken from JSON as it is and stored in a TIMESTAMP column. Nothing in this class formats or
     * checks it.
     */
    @SerializedName("utp")
    private String utp;

    public static final String CS_CUSTOMER_APP_CONFIG = "customer_app_config";
    public static final String CS_RESTRICT_ORDER_ON_OUTSTANDING = "restrict_order_on_outstanding";
    public static final String CS_REMARK_CONFIG = "remark_config";
    public static final String CS_TALLY_CONFIG = "tally_config";
    /**
     * The column is named decimal_currency_code, while the JSON key for the same value is
     * currency_decimal_code. Any SQL written against the table must use this constant's name, not
     * the JSON key.
     */
    public static final String CS_CURRENCY_DECIMAL_CODE = "decimal_currency_code";
    public static final String CS_CUSTOMER_DISCOUNT_STATUS = "customer_discount_status";
    public static final String CS_SHOW_CATEGORY_WISE = "show_categorywise";
    public static final String CS_NEWEST_FIRST = "newest_first";
    public static final String CS_PRODUCT_PRIORITY = "product_priority";
    public static final String CS_PRODUCT_CATEGORY_PRIORITY = "product_category_priority";
    public static final String CS_COUNT_BUNDLE_QUANTITY = "count_bundle_quantity";
    public static final String CS_CURRENCY = "currency";
    public static final String CS_UNIT_CONFIG = "unit_config";
    public static final String CS_ENABLE_MULTI_BRAND = "enable_multi_brand";
    public static final String CS_PRODUCT_REMARK = "product_remark";
    public static final String CS_DISPATCH_PRODUCT_REMARK = "dispatch_product_remark";
    public static final String CS_ORDER_PRODUCT_REMARK = "order_product_remark";
    public static final String CS_SALES_RETURN_PRODUCT_REMARK = "sales_return_product_remark";
    public static final String CS_DISPLAY_STOCK = "display_order_stock";
    public static final String CS_RESTRICT_ORDER_ON_STOCK = "restrict_order_on_stock";
    public static final String CS_ENABLE_GST = "enable_gst";
    public static final String CS_ENABLE_CUSTOMER_TARGET = "enable_customer_target";
    public static final String CS_ENABLE_COMPLAINT = "enable_complaint";
    public static final String CS_ENABLE_MULTI_CURRENCY = "enable_multi_currency";

    /**
     * The first ? is the server id for the _id lookup. The listed columns then bind in the order
     * written here, starting again with id and ending with utp. This differs from the order in the
     * create statement and in getContentValues, so code that binds this statement must follow this
     * list. For an id already stored, the subquery returns its _id and the row is replaced in
     * place. For a new id it returns NULL and a new _id is assigned.
     */
    public static String getBulkInsertQuery()
    {
        return "INSERT OR REPLACE INTO "+ TABLE_COMPANY_SETTINGS +"(_id,id,"+CS_CUSTOMER_DISCOUNT_STATUS+","+CS_SHOW_CATEGORY_WISE+","+CS_NEWEST_FIRST+","+CS_PRODUCT_PRIORITY+","+CS_PRODUCT_CATEGORY_PRIORITY+","
                +CS_COUNT_BUNDLE_QUANTITY+","+CS_CURRENCY+", "+CS_CURRENCY_DECIMAL_CODE+","+CS_UNIT_CONFIG+","+CS_ENABLE_MULTI_BRAND+","+CS_DISPLAY_STOCK+","+ CS_RESTRICT_ORDER_ON_STOCK+","+ CS_CUSTOMER_APP_CONFIG+","
                + CS_ENABLE_GST +","+ CS_ENABLE_CUSTOMER_TARGET +","+ CS_RESTRICT_ORDER_ON_OUTSTANDING+","+CS_TALLY_CONFIG+","+CS_ENABLE_COMPLAINT+","+CS_REMARK_CONFIG+","+CS_ENABLE_MULTI_CURRENCY+","+" utp)" +
                " VALUES (" + "(SELECT _id FROM " + TABLE_COMPANY_SETTINGS +
                " WHERE id = ?" + "),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * count_bundle_quantity has DEFAULT 0, but a default applies only when an insert omits the
     * column. Both write paths here list it, so a null value still lands as NULL. Column position
     * does not matter to either write path, because both name their columns.
     */
    public static String getCreateQuery()
    {
        return "CREATE TABLE "+ TABLE_COMPANY_SETTINGS +"("+
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, "+
                CS_CUSTOMER_DISCOUNT_STATUS + " INTEGER, " +
                CS_SHOW_CATEGORY_WISE + " INTEGER, " +
                CS_NEWEST_FIRST + " INTEGER, " +
                CS_PRODUCT_PRIORITY + " TEXT, " +
                CS_PRODUCT_CATEGORY_PRIORITY + " TEXT, " +
                CS_COUNT_BUNDLE_QUANTITY + " INTEGER DEFAULT 0, " +
                CS_CURRENCY + " TEXT, " +
                CS_CURRENCY_DECIMAL_CODE + " TEXT, " +
                CS_UNIT_CONFIG + " TEXT, " +
                CS_ENABLE_MULTI_BRAND + " INTEGER, " +
                CS_DISPLAY_STOCK + " INTEGER, " +
                CS_RESTRICT_ORDER_ON_STOCK + " INTEGER, " +
                CS_CUSTOMER_APP_CONFIG + " TEXT, " +
                CS_ENABLE_GST + " INTEGER, " +
                CS_ENABLE_CUSTOMER_TARGET + " INTEGER, " +
                "utp TIMESTAMP, " +
                CS_RESTRICT_ORDER_ON_OUTSTANDING + " INTEGER, " +
                CS_TALLY_CONFIG + " TEXT, " +
                CS_ENABLE_COMPLAINT + " INTEGER, " +
                CS_REMARK_CONFIG + " TEXT, " +
                CS_ENABLE_MULTI_CURRENCY + " INTEGER" +
                ")";
    }
    /**
     * Puts every persisted column under its constant name, so the order of keys here need not
     * match the insert statement. Primitive int flags are autoboxed by put and are never null.
     */
    public ContentValues getContentValues()
    {
        ContentValues contentValues  = new ContentValues();
        contentValues.put("id",getId());
        contentValues.put(CS_CUSTOMER_DISCOUNT_STATUS,getCustomerDiscountStatus());
        contentValues.put(CS_SHOW_CATEGORY_WISE,getShowCategoryWise());
        contentValues.put(CS_NEWEST_FIRST,getNewestFirst());
        contentValues.put(CS_PRODUCT_PRIORITY,getProductPriority());
        contentValues.put(CS_PRODUCT_CATEGORY_PRIORITY,getProductCategoryPriority());
        // A null countBundleQuantity is written as NULL, not as the column default of 0.
        contentValues.put(CS_COUNT_BUNDLE_QUANTITY,getCountBundleQuantity());
        contentValues.put(CS_CURRENCY,getCurrency());
        contentValues.put(CS_CURRENCY_DECIMAL_CODE,getCurrencyDecimalCode());
        contentValues.put(CS_UNIT_CONFIG,getUnitConfig());
        contentValues.put(CS_ENABLE_MULTI_BRAND,getEnableMultiBrand());
        contentValues.put(CS_DISPLAY_STOCK,getDisplayStock());
        contentValues.put(CS_RESTRICT_ORDER_ON_STOCK,getRestrictOrderOnStock());
        contentValues.put(CS_CUSTOMER_APP_CONFIG,getCustomerAppConfig());
        contentValues.put(CS_ENABLE_GST,getEnableGst());
        contentValues.put(CS_ENABLE_CUSTOMER_TARGET,getEnableCustomerTarget());
        // Sits among the primitive flags, so restrict_order_on_outstanding is always written as a
        // number, 0 when the JSON lacked it.
        contentValues.put(CS_RESTRICT_ORDER_ON_OUTSTANDING,getRestrictOrderOnOutstanding());
        contentValues.put("utp",getUtp());
        contentValues.put(CS_TALLY_CONFIG,getTallyConfig());
        contentValues.put(CS_ENABLE_COMPLAINT,getEnableComplaint());
        contentValues.put(CS_REMARK_CONFIG,getRemarkConfig());
        contentValues.put(CS_ENABLE_MULTI_CURRENCY,getEnableMultiCurrency());
        return contentValues;
    }
    /**
     * Server id. A null id makes the _id lookup match nothing, and UNIQUE allows repeated NULLs in
     * SQLite, so each such write adds a new row.
     */
    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getCustomerDiscountStatus()
    {
        return customerDiscountStatus;
    }

    public void setCustomerDiscountStatus(Integer customerDiscountStatus)
    {
        this.customerDiscountStatus = customerDiscountStatus;
    }

    public Integer getShowCategoryWise()
    {
        return showCategoryWise;
    }

    public void setShowCategoryWise(Integer showCategoryWise)
    {
        this.showCategoryWise = showCategoryWise;
    }

    public Integer getNewestFirst()
    {
        return newestFirst;
    }

    public void setNewestFirst(Integer newestFirst)
    {
        this.newestFirst = newestFirst;
    }

    public String getProductPriority()
    {
        return productPriority;
    }

    public void setProductPriority(String productPriority)
    {
        this.productPriority = productPriority;
    }

    public String getProductCategoryPriority()
    {
        return productCategoryPriority;
    }

    public void setProductCategoryPriority(String productCategoryPriority)
    {
        this.productCategoryPriority = productCategoryPriority;
    }

    public Integer getCountBundleQuantity()
    {
        return countBundleQuantity;
    }

    public void setCountBundleQuantity(Integer countBundleQuantity)
    {
        this.countBundleQuantity = countBundleQuantity;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }


    public String getCurrencyDecimalCode() {
        return currencyDecimalCode;
    }

    public void setCurrencyDecimalCode(String currencyDecimalCode) {
        this.currencyDecimalCode = currencyDecimalCode;
    }

    public String getUnitConfig() {
        return unitConfig;
    }

    public void setUnitConfig(String unitConfig) {
        this.unitConfig = unitConfig;
    }

    public String getUtp()
    {
        return utp;
    }

    public void setUtp(String utp)
    {
        this.utp = utp;
    }

    public String getEnableMultiBrand() {
        return enableMultiBrand;
    }

    public void setEnableMultiBrand(String enableMultiBrand) {
        this.enableMultiBrand = enableMultiBrand;
    }

    public String getRemarkConfig() {
        return remarkConfig;
    }

    public void setRemarkConfig(String remarkConfig) {
        this.remarkConfig = remarkConfig;
    }

    /**
     * Available only on an object deserialized from JSON or set in code, because no column holds
     * this flag.
     */
    public Integer getDispatchProductRemark() {
        return dispatchProductRemark;
    }

    public void setDispatchProductRemark(Integer dispatchProductRemark) {
        this.dispatchProductRemark = dispatchProductRemark;
    }

    public Integer getOrderProductRemark() {
        return orderProductRemark;
    }

    public void setOrderProductRemark(Integer orderProductRemark) {
        this.orderProductRemark = orderProductRemark;
    }

    public Integer getSalesReturnProductRemark() {
        return salesReturnProductRemark;
    }

    public void setSalesReturnProductRemark(Integer salesReturnProductRemark) {
        this.salesReturnProductRemark = salesReturnProductRemark;
    }

    /**
     * Returns 0 both when the server sent 0 and when display_order_stock was absent from the JSON.
     */
    public int getDisplayStock() {
        return displayStock;
    }

    public void setDisplayStock(int displayStock) {
        this.displayStock = displayStock;
    }

    public int getRestrictOrderOnStock() {
        return restrictOrderOnStock;
    }

    public void setRestrictOrderOnStock(int restrictOrderOnStock) {
        this.restrictOrderOnStock = restrictOrderOnStock;
    }

    public String getCustomerAppConfig() {
        return customerAppConfig;
    }

    public void setCustomerAppConfig(String customerAppConfig) {
        this.customerAppConfig = customerAppConfig;
    }

    /**
     * Feeds the enable_gst column, and is 0 on a fresh object or when the JSON lacks the key.
     */
    public int getEnableGst() {
        return enableGst;
    }

    public void setEnableGst(int enableGst) {
        this.enableGst = enableGst;
    }

    public int getEnableCustomerTarget()
    {
        return enableCustomerTarget;
    }

    public void setEnableCustomerTarget(int enableCustomerTarget)
    {
        this.enableCustomerTarget = enableCustomerTarget;
    }

    public String getEnableMultiCurrency() {
        return enableMultiCurrency;
    }

    public void setEnableMultiCurrency(String enableMultiCurrency) {
        this.enableMultiCurrency = enableMultiCurrency;
    }

    /**
     * Persisted under restrict_order_on_outstanding, and like the other int flags it is 0 on a
     * fresh object.
     */
    public int getRestrictOrderOnOutstanding() {
        return restrictOrderOnOutstanding;
    }

    public void setRestrictOrderOnOutstanding(int restrictOrderOnOutstanding) {
        this.restrictOrderOnOutstanding = restrictOrderOnOutstanding;
    }

    /**
     * Returns the raw tally_config text exactly as received or set.
     */
    public String getTallyConfig() {
        return tallyConfig;
    }

    public void setTallyConfig(String tallyConfig) {
        this.tallyConfig = tallyConfig;
    }

    /**
     * Persisted under enable_complaint, and like the other int flags it is 0 when the JSON omits
     * it.
     */
    public int getEnableComplaint() {
        return enableComplaint;
    }

    public void setEnableComplaint(int enableComplaint) {
        this.enableComplaint = enableComplaint;
    }
}
