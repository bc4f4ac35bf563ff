/*
 * Models one product line of an order in two forms: as an object Gson fills from JSON, and as a
 * row of the local SQLite table order_product. getCreateQuery defines the table, getContentValues
 * maps the stored fields to columns, and getBulkInsertQuery gives an INSERT OR REPLACE statement
 * keyed on the JSON id. Several JSON fields have no column and exist only in memory: name, image,
 * offerDiscount, conversationRate, decimalPoint, multiUnitDisplay, displayUnitName and
 * currencyDecimalCode. The m_order_id column is created, but neither getContentValues nor the bulk
 * insert writes it.
 */
package com.ixdato.calbebex.model.order;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

public class OrderProduct {
    public static final String TABLE_ORDER_PRODUCT = "order_product";
    public static final String ORDER_PRODUCT_ORDER_ID = "order_id";
    /**
     * m_order_id is a column of the table, yet neither getContentValues nor getBulkInsertQuery
     * lists it, so rows written through them leave it NULL.
     */
    public static final String ORDER_PRODUCT_MOBILE_ORDER_ID = "m_order_id";
    public static final String ORDER_PRODUCT_PRODUCT_ID = "product_id";
    public static final String ORDER_PRODUCT_QUANTITY = "quantity";
    public static final String ORDER_PRODUCT_RATE = "rate";
    public static final String ORDER_PRODUCT_DISCOUNT = "discount";
    public static final String ORDER_PRODUCT_TAX = "tax";
    public static final String ORDER_PRODUCT_TAX_AMOUNT = "tax_amount";
    public static final String ORDER_PRODUCT_AMOUNT_WITH_TAX = "amount_with_tax";
    public static final String ORDER_PRODUCT_AMOUNT_WITHOUT_TAX = "amount_without_tax";
    public static final String ORDER_PRODUCT_REMARK = "remark";
    public static final String ORDER_PRODUCT_UNIT_ID = "unit_id";
    public static final String ORDER_PRODUCT_DISPLAY_UNIT_ID = "display_unit_id";
    public static final String ORDER_PRODUCT_DISPLAY_QUANTITY = "display_quantity";
    public static final String ORDER_PRODUCT_DISPLAY_RATE = "display_rate";
    /**
     * display_unit_name is not among the columns getCreateQuery creates. displayUnitName is kept
     * only on the object.
     */
    public static final String ORDER_PRODUCT_DISPLAY_UNIT_NAME = "display_unit_name";
    public static final String ORDER_PRODUCT_LEDGER_TYPE = "ledger_type";




    /**
     * Reads the JSON key "_id", which has the same name as the local autoincrement key.
     * getContentValues does not write it, so SQLite, or the bulk insert's subselect, decides the
     * stored _id.
     */
    @SerializedName("_id")
    private Integer mid;

    @SerializedName("id")
    private Integer id;

    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("product_id")
    private Integer productId;

    /**
     * quantity, rate and discount are primitives. A JSON value that is absent or null leaves them
     * at 0.0, so they always reach the table as numbers. The Double fields below can instead be
     * stored as NULL.
     */
    @SerializedName("quantity")
    private double quantity;

    @SerializedName("rate")
    private double rate;

    @SerializedName("discount")
    private double discount;

    @SerializedName("offer_discount")
    private double offerDiscount;

    @SerializedName("conversation_rate")
    private double conversationRate;

    /**
     * displayQuantity and displayRate are boxed, so a line with no display values keeps null. That
     * null is written to the table as NULL, not as 0.
     */
    @SerializedName("display_quantity")
    private Double displayQuantity;

    @SerializedName("display_rate")
    private Double displayRate;

    @SerializedName("display_unit_name")
    private String displayUnitName;

    @SerializedName("tax")
    private Double tax;

    @SerializedName("tax_amount")
    private Double taxAmount;

    @SerializedName("amount_with_tax")
    private Double amountWithTax;

    @SerializedName("amount_without_tax")
    private Double amountWithoutTax;

    @SerializedName("currency_id")
    private String currencyId;

    /**
     * Stored in a DECIMAL(13,6) column. SQLite gives that declared type NUMERIC affinity, so the
     * double is kept as a number and is not rounded to six places. When the JSON has no value, it
     * is 0.0.
     */
    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("remark")
    private String remark;

    @SerializedName("unit_id")
    private Integer unitId;

    @SerializedName("display_unit_id")
    private Integer displayUnitId;

    @SerializedName("multi_unit_display")
    private String multiUnitDisplay;

    /**
     * decimalPoint has no column, so it is not kept once the line is stored and read back.
     */
    @SerializedName("decimal_point")
    private int decimalPoint;



    @SerializedName("ledger_type")
    private String ledgerType;

    /**
     * status is boxed, so a line whose JSON has no status is stored with status NULL.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    @SerializedName("mitp")
    private String mitp;

    /**
     * Creates 23 columns. _id is the local key and id is UNIQUE, so a second line with the same id
     * replaces the first under INSERT OR REPLACE. Unlike order_log, mitp has no default here, so a
     * row inserted without mitp holds NULL.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_ORDER_PRODUCT + "(_id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "id INTEGER UNIQUE, " + ORDER_PRODUCT_ORDER_ID +" INTEGER" + ", " + ORDER_PRODUCT_MOBILE_ORDER_ID +" INTEGER" + ", " + ORDER_PRODUCT_PRODUCT_ID + " INTEGER, " +
                ORDER_PRODUCT_QUANTITY + " REAL, " + ORDER_PRODUCT_RATE + " REAL, " +
                ORDER_PRODUCT_DISCOUNT + " REAL, " + ORDER_PRODUCT_TAX + " REAL, " + ORDER_PRODUCT_TAX_AMOUNT + " REAL, " + ORDER_PRODUCT_AMOUNT_WITH_TAX + " REAL, " + ORDER_PRODUCT_AMOUNT_WITHOUT_TAX + " REAL, currency_id TEXT," +
                "currency_conversation_rate DECIMAL(13,6),"+
                ORDER_PRODUCT_REMARK + " TEXT, " + ORDER_PRODUCT_UNIT_ID + " INTEGER, " + ORDER_PRODUCT_DISPLAY_UNIT_ID + " INTEGER, "+
                ORDER_PRODUCT_DISPLAY_QUANTITY + " REAL, " + ORDER_PRODUCT_DISPLAY_RATE + " REAL, " + ORDER_PRODUCT_LEDGER_TYPE + " TEXT, " + "status INTEGER, utp TIMESTAMP, mitp TIMESTAMP)";
    }

    /**
     * The first and last placeholders both take the line's id, for the _id and mitp lookups. The
     * placeholders between them take id through utp in the listed column order, where status comes
     * right after discount, not in the order getContentValues puts them. For example, if id 42 is
     * stored with _id 7, the row is replaced and keeps _id 7 and its old mitp. For a new id, both
     * subselects give NULL, so _id is assigned anew and mitp is NULL.
     */
    public static String getBulkInsertQuery() {
        return "INSERT OR REPLACE INTO " + TABLE_ORDER_PRODUCT + "(_id,id," + ORDER_PRODUCT_ORDER_ID + ","+ ORDER_PRODUCT_PRODUCT_ID + "," + ORDER_PRODUCT_QUANTITY + "," + ORDER_PRODUCT_RATE + "," +
                ORDER_PRODUCT_DISCOUNT + "," + "status" + "," + ORDER_PRODUCT_TAX + "," + ORDER_PRODUCT_TAX_AMOUNT +  "," + ORDER_PRODUCT_AMOUNT_WITH_TAX + "," + ORDER_PRODUCT_AMOUNT_WITHOUT_TAX +
                "," + "currency_id" + "," + "currency_conversation_rate" + "," + ORDER_PRODUCT_REMARK + "," + ORDER_PRODUCT_UNIT_ID + "," + ORDER_PRODUCT_DISPLAY_UNIT_ID + "," + ORDER_PRODUCT_DISPLAY_QUANTITY + "," + ORDER_PRODUCT_DISPLAY_RATE + "," + ORDER_PRODUCT_LEDGER_TYPE + "," + "utp" + "," + "mitp" + ") VALUES ((SELECT _id FROM "+ TABLE_ORDER_PRODUCT + " WHERE id = ?),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,(SELECT mitp FROM "+ TABLE_ORDER_PRODUCT + " WHERE id = ?));";
    }

    public Double getAmountWithTax() {
        return amountWithTax;
    }

    public Double getAmountWithoutTax() {
        return amountWithoutTax;
    }

    /**
     * Puts 21 columns: every table column except _id and m_order_id. The order of the puts does
     * not matter, because values are matched by column name.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put(ORDER_PRODUCT_ORDER_ID, orderId);
        values.put(ORDER_PRODUCT_PRODUCT_ID, productId);
        // These primitives go in as numbers even when the JSON lacked them, so a missing quantity
        // is stored as 0.0, not NULL.
        values.put(ORDER_PRODUCT_QUANTITY, quantity);
        values.put(ORDER_PRODUCT_RATE, rate);
        values.put(ORDER_PRODUCT_DISCOUNT, discount);
        values.put(ORDER_PRODUCT_TAX, tax);
        values.put(ORDER_PRODUCT_TAX_AMOUNT, taxAmount);
        values.put(ORDER_PRODUCT_AMOUNT_WITH_TAX, amountWithTax);
        values.put(ORDER_PRODUCT_AMOUNT_WITHOUT_TAX, amountWithoutTax);
        values.put("currency_id", currencyId);
        values.put("currency_conversation_rate", currencyConversationRate);
        values.put("status", status);
        values.put("utp", utp);
        // A null mitp is written as the empty string. The row then holds '' instead of NULL, so a
        // query testing mitp IS NULL will not match it. OrderLog's content values, by contrast,
        // keep a null mitp as NULL.
        values.put("mitp", mitp == null ? "" : mitp);
        values.put(ORDER_PRODUCT_REMARK, remark);
        values.put(ORDER_PRODUCT_UNIT_ID,unitId);
        values.put(ORDER_PRODUCT_DISPLAY_UNIT_ID,displayUnitId);
        values.put(ORDER_PRODUCT_DISPLAY_QUANTITY,displayQuantity);
        values.put(ORDER_PRODUCT_DISPLAY_RATE,displayRate);
        values.put(ORDER_PRODUCT_LEDGER_TYPE, ledgerType);
        return values;
    }

    public double getConversationRate() {
        return conversationRate;
    }

    public double getCurrencyConversationRate() {
        return currencyConversationRate;
    }

    public String getCurrencyDecimalCode() {
        return currencyDecimalCode;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }

    public double getDiscount() {
        return discount;
    }

    public Double getDisplayQuantity() {
        return displayQuantity;
    }

    public Double getDisplayRate() {
        return displayRate;
    }

    public Integer getDisplayUnitId() {
        return displayUnitId;
    }

    public String getDisplayUnitName() {
        return displayUnitName;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLedgerType() {
        return ledgerType;
    }

    public Integer getMid() {
        return mid;
    }

    public String getMitp() {
        return mitp;
    }

    public String getMultiUnitDisplay() {
        return multiUnitDisplay;
    }

    public String getName() {
        return name;
    }

    public double getOfferDiscount() {
        return offerDiscount;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getProductId() {
        return productId;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getRate() {
        return rate;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStatus() {
        return status;
    }

    public Double getTax() {
        return tax;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public String getUtp() {
        return utp;
    }

    public void setAmountWithTax(Double amountWithTax) {
        this.amountWithTax = amountWithTax;
    }

    public void setAmountWithoutTax(Double amountWithoutTax) {
        this.amountWithoutTax = amountWithoutTax;
    }

    public void setConversationRate(double conversationRate) {
        this.conversationRate = conversationRate;
    }

    public void setCurrencyConversationRate(double currencyConversationRate) {
        this.currencyConversationRate = currencyConversationRate;
    }

    public void setCurrencyDecimalCode(String currencyDecimalCode) {
        this.currencyDecimalCode = currencyDecimalCode;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setDecimalPoint(int decimalPoint) {
        this.decimalPoint = decimalPoint;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDisplayQuantity(Double displayQuantity) {
        this.displayQuantity = displayQuantity;
    }

    public void setDisplayRate(Double displayRate) {
        this.displayRate = displayRate;
    }

    public void setDisplayUnitId(Integer displayUnitId) {
        this.displayUnitId = displayUnitId;
    }

    public void setDisplayUnitName(String displayUnitName) {
        this.displayUnitName = displayUnitName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLedgerType(String ledgerType) {
        this.ledgerType = ledgerType;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public void setMitp(String mitp) {
        this.mitp = mitp;
    }

    public void setMultiUnitDisplay(String multiUnitDisplay) {
        this.multiUnitDisplay = multiUnitDisplay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferDiscount(double offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public void setTaxAmount(Double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }
}
