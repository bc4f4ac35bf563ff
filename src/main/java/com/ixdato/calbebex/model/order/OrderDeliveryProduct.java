/*
 * Maps one product line of a delivery, as parsed from JSON by Gson, onto a row of the SQLite table
 * order_delivery_product, and builds the SQL to create and upsert that table. Each row holds
 * order_id and order_delivery_id, unit_id with quantity and rate, display_unit_id with
 * display_quantity and display_rate, plus conversation_rate, tax and the amounts.
 * getBulkInsertQuery matches updates on the server id, and getContentValues gives the same row for
 * ContentValues writes, turning a null quantity, rate or discount into an empty string. Name,
 * image, display unit name, decimal point, multi unit display and currency decimal code stay on
 * the object only.
 */
package com.ixdato.calbebex.model.order;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

public class OrderDeliveryProduct {

    /**
     * display_unit_name is a JSON key only, and the table has no column of that name.
     * conversation_rate is its own column, separate from currency_conversation_rate.
     */
    public static final String TABLE_ORDER_DELIVERY_PRODUCT = "order_delivery_product";
    public static final String ODP_LEDGER_TYPE = "ledger_type";
    public static final String ODP_PRODUCT_ID = "product_id";
    public static final String ODP_ORDER_DELIVERY_ID = "order_delivery_id";
    public static final String ODP_ORDER_ID = "order_id";
    public static final String ODP_QUANTITY = "quantity";
    public static final String ODP_CONVERSATION_RATE = "conversation_rate";
    public static final String ODP_PRODUCT_REMARK = "remark";
    public static final String ODP_RATE = "rate";
    public static final String ODP_UNIT_ID = "unit_id";
    public static final String ODP_DISPLAY_QUANTITY = "display_quantity";
    public static final String ODP_DISPLAY_UNIT_NAME = "display_unit_name";
    public static final String ODP_DISPLAY_UNIT_ID = "display_unit_id";
    public static final String ODP_DISPLAY_RATE = "display_rate";
    public static final String ODP_TAX = "tax";
    public static final String ODP_TAX_AMOUNT = "tax_amount";
    public static final String ODP_DISCOUNT = "discount";
    public static final String ODP_AMOUNT_WITH_TAX = "amount_with_tax";
    public static final String ODP_AMOUNT_WITHOUT_TAX = "amount_without_tax";

    /**
     * Run this only while the table is absent, since there is no IF NOT EXISTS. quantity, rate and
     * discount are REAL columns. Under SQLite's affinity rules, numeric text written into them is
     * stored as a number. Text that is not a number, including the empty string getContentValues
     * writes for null, is kept as TEXT.
     */
    public static String getCreateQuery() {
        String tableQuery = "CREATE TABLE " + TABLE_ORDER_DELIVERY_PRODUCT + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + "id INTEGER UNIQUE, "
                + "order_id INTEGER, "
                + "order_delivery_id INTEGER, "
                + "product_id INTEGER, "
                + "quantity REAL, "
                + "rate REAL, "
                + "discount REAL, "
                + "tax REAL, "
                + "tax_amount REAL, "
                + "amount_with_tax REAL, "
                + "amount_without_tax REAL, "
                + "currency_id TEXT, "
                + "currency_conversation_rate DECIMAL(13,6), "
                + "unit_id INTEGER,"
                + "display_unit_id INTEGER,"
                + "display_quantity REAL,"
                + "display_rate REAL,"
                + "conversation_rate REAL,"
                + "remark TEXT,"
                + "ledger_type TEXT,"
                + "utp TIMESTAMP, "
                + "status INTEGER"
                + " )";
        return tableQuery;
    }

    /**
     * Binds 23 values. Position 1 is the server id for the _id lookup, and positions 2 to 23
     * follow the column list from id through status. Adding a column therefore means adding it to
     * the list and adding one more placeholder at the same place. Only _id is carried over from a
     * stored row; every other column takes its bound value.
     */
    public static String getBulkInsertQuery() {
        // Example: a line with id 120 stored as _id 55, rebound with id 120 and quantity "3", is
        // replaced in place as _id 55 with quantity stored as 3.0. A new id gets NULL from the
        // subquery, and SQLite assigns the _id.
        String bulkInsertQuery = "INSERT OR REPLACE INTO " + TABLE_ORDER_DELIVERY_PRODUCT + "("
                + "_id,"
                + "id,"
                + "order_id,"
                + "order_delivery_id,"
                + "product_id,"
                + "quantity,"
                + "rate,"
                + "discount,"
                + "tax,"
                + "tax_amount,"
                + "amount_with_tax,"
                + "amount_without_tax,"
                + "currency_id,"
                + "currency_conversation_rate,"
                + "unit_id,"
                + "display_unit_id,"
                + "display_quantity,"
                + "display_rate,"
                + "conversation_rate,"
                + "remark,"
                + "ledger_type,"
                + "utp,"
                + "status"
                + ") VALUES ("
                + "(SELECT _id FROM " + TABLE_ORDER_DELIVERY_PRODUCT + " WHERE id " + "= ?)" + ","
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?,"
                + "?"
                + ");";
        return bulkInsertQuery;
    }

    @SerializedName("id")
    private Integer id;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("order_delivery_id")
    private Integer orderDeliveryId;

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    /**
     * Held as text from the JSON even though the column is REAL, so any arithmetic on it needs
     * parsing first. The same holds for rate and discount.
     */
    @SerializedName("quantity")
    private String quantity;

    @SerializedName("rate")
    private String rate;

    /**
     * Boxed Double, so an absent JSON value stays null and is written as SQL NULL. This differs
     * from currencyConversationRate, a primitive that defaults to 0.0 and is written as 0.0.
     */
    @SerializedName("tax")
    private Double tax;

    @SerializedName("tax_amount")
    private Double taxAmount;

    @SerializedName("amount_with_tax")
    private Double amountWithTax;

    @SerializedName("amount_without_tax")
    private Double amountWithoutTax;

    @SerializedName("discount")
    private String discount;

    @SerializedName("currency_id")
    private String currencyId;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;

    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName("unit_id")
    private Integer unitId;

    @SerializedName("display_unit_id")
    private Integer displayUnitId;

    @SerializedName("display_unit_name")
    private String displayUnitName;

    @SerializedName("display_quantity")
    private Double displayQuantity;

    @SerializedName("display_rate")
    private Double displayRate;

    @SerializedName("conversation_rate")
    private Double conversationRate;

    @SerializedName("remark")
    private String remark;

    @SerializedName("ledger_type")
    private String ledgerType;

    /**
     * Primitive int that reads 0 when decimal_point is absent. Like multiUnitDisplay it has no
     * column and is not stored.
     */
    @SerializedName("decimal_point")
    private int decimalPoint;

    @SerializedName("multi_unit_display")
    private String multiUnitDisplay;

    @SerializedName("utp")
    private String utp;

    @SerializedName("status")
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getOrderDeliveryId() {
        return orderDeliveryId;
    }

    public void setOrderDeliveryId(Integer orderDeliveryId) {
        this.orderDeliveryId = orderDeliveryId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Returns the raw string, which may be null on a parsed object even though getContentValues
     * writes "" in its place.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }


    public String getUtp() {
        return utp;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double getAmountWithTax() {
        return amountWithTax;
    }

    public void setAmountWithTax(Double amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public Double getAmountWithoutTax() {
        return amountWithoutTax;
    }

    public void setAmountWithoutTax(Double amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyDecimalCode() {
        return currencyDecimalCode;
    }

    public void setCurrencyDecimalCode(String currencyDecimalCode) {
        this.currencyDecimalCode = currencyDecimalCode;
    }

    public double getCurrencyConversationRate() {
        return currencyConversationRate;
    }

    public void setCurrencyConversationRate(double currencyConversationRate) {
        this.currencyConversationRate = currencyConversationRate;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public Integer getDisplayUnitId() {
        return displayUnitId;
    }

    public void setDisplayUnitId(Integer displayUnitId) {
        this.displayUnitId = displayUnitId;
    }

    public String getDisplayUnitName() {
        return displayUnitName;
    }

    public void setDisplayUnitName(String displayUnitName) {
        this.displayUnitName = displayUnitName;
    }

    public Double getDisplayQuantity() {
        return displayQuantity;
    }

    public void setDisplayQuantity(Double displayQuantity) {
        this.displayQuantity = displayQuantity;
    }

    public Double getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(Double displayRate) {
        this.displayRate = displayRate;
    }

    public Double getConversationRate() {
        return conversationRate;
    }

    public void setConversationRate(Double conversationRate) {
        this.conversationRate = conversationRate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 0 for a line parsed without decimal_point, since the field is a primitive.
     */
    public int getDecimalPoint() {
        return decimalPoint;
    }

    public void setDecimalPoint(int decimalPoint) {
        this.decimalPoint = decimalPoint;
    }

    public String getMultiUnitDisplay() {
        return multiUnitDisplay;
    }

    public void setMultiUnitDisplay(String multiUnitDisplay) {
        this.multiUnitDisplay = multiUnitDisplay;
    }

    public String getLedgerType() {
        return ledgerType;
    }

    public void setLedgerType(String ledgerType) {
        this.ledgerType = ledgerType;
    }

    /**
     * Gives 22 of the 23 columns and leaves _id to SQLite. The order of the puts differs from the
     * column order, which does not matter for ContentValues but does matter when binding
     * getBulkInsertQuery.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("order_id", orderId);
        contentValues.put("order_delivery_id", orderDeliveryId);
        contentValues.put("product_id", productId);
        // A null quantity, rate or discount is written as an empty string, not SQL NULL, so a row
        // stored this way reads back "" from these columns. A value such as "2.5" is stored as the
        // real 2.5.
        contentValues.put("quantity", quantity == null ? "" : quantity);
        contentValues.put("rate", rate == null ? "" : rate);
        contentValues.put("discount", discount == null ? "" : discount);
        contentValues.put("utp", utp);
        contentValues.put("status", status);
        // These boxed Double fields, unlike the three strings above, are written as SQL NULL when
        // null.
        contentValues.put("tax", tax);
        contentValues.put("tax_amount", taxAmount);
        contentValues.put("amount_with_tax", amountWithTax);
        contentValues.put("amount_without_tax", amountWithoutTax);
        contentValues.put("currency_id", currencyId);
        // Always a number: 0.0 is written when the JSON had no currency_conversation_rate.
        contentValues.put("currency_conversation_rate", currencyConversationRate);
        contentValues.put("unit_id", unitId);
        contentValues.put("display_unit_id", displayUnitId);
        contentValues.put("display_quantity", displayQuantity);
        contentValues.put("display_rate", displayRate);
        contentValues.put("conversation_rate", conversationRate);
        contentValues.put("remark", remark);
        contentValues.put("ledger_type", ledgerType);
        return contentValues;
    }
}
