/*
 * Describes one product line of a sales return in three forms: the SQLite table schema, a
 * parameterised upsert statement, and a Gson-mapped object whose getContentValues builds a
 * ContentValues row. Each row has two keys: a local autoincrement _id and a unique server id. The
 * bulk upsert finds the local key by the server id, so writing the same server id again keeps that
 * row's _id and mitp. Many mapped fields, such as name, code, image and the decimal-point
 * settings, exist only in JSON and have no table column.
 */
package com.ixdato.calbebex.model.salesreturn;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

public class SalesReturnProduct {

    public static final String TABLE_SALES_RETURN_PRODUCT = "sales_return_product";
    /**
     * This column is only in the schema. Neither getBulkInsertQuery nor getContentValues writes
     * it, and no mapped field holds it.
     */
    public static final String SRP_M_SALES_RETURN_ID = "_sales_return_id";
    public static final String SRP_SALES_RETURN_ID = "sales_return_id";
    public static final String SRP_PRODUCT_ID = "product_id";
    public static final String SRP_QUANTITY = "quantity";
    public static final String SRP_RATE = "rate";
    public static final String SRP_DISCOUNT = "discount";
    public static final String SRP_TAX = "tax";
    public static final String SRP_TAX_AMOUNT = "tax_amount";
    public static final String SRP_AMOUNT_WITH_TAX = "amount_with_tax";
    public static final String SRP_AMOUNT_WITHOUT_TAX = "amount_without_tax";
    public static final String SRP_REMARK = "remark";
    public static final String SRP_UNIT_ID = "unit_id";
    public static final String SRP_DISPLAY_UNIT_ID = "display_unit_id";
    /**
     * Used only as a JSON key for displayUnitName; getCreateQuery has no column of this name.
     */
    public static final String SRP_DISPLAY_UNIT_NAME = "display_unit_name";
    public static final String SRP_DISPLAY_QUANTITY = "display_quantity";
    public static final String SRP_DISPLAY_RATE = "display_rate";
    public static final String SRP_LEDGER_TYPE = "ledger_type";

    /**
     * _id is the local row key that SQLite assigns, while id is declared UNIQUE so rows from the
     * server can be matched. SQLite treats each NULL as distinct, so several rows with a null id
     * can coexist. currency_conversation_rate is DECIMAL(13,6), which SQLite stores with numeric
     * affinity, not as a fixed-point type.
     */
    public static String getCreateQuery() {
        return "CREATE TABLE " + TABLE_SALES_RETURN_PRODUCT + "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                "id INTEGER UNIQUE, " +
                SRP_SALES_RETURN_ID + " INTEGER, " +
                SRP_M_SALES_RETURN_ID + " INTEGER, " +
                SRP_PRODUCT_ID + " INTEGER, " +
                SRP_QUANTITY + " REAL, " +
                SRP_RATE + " REAL, " +
                SRP_DISCOUNT + " REAL, " +
                SRP_TAX + " REAL, " +
                SRP_TAX_AMOUNT + " REAL, " +
                SRP_AMOUNT_WITH_TAX + " REAL, " +
                SRP_AMOUNT_WITHOUT_TAX + " REAL, " +
                "currency_id TEXT, " +
                "currency_conversation_rate DECIMAL(13,6), " +
                SRP_REMARK + " TEXT, " +
                SRP_UNIT_ID + " INTEGER, " +
                SRP_DISPLAY_UNIT_ID + " INTEGER, " +
                SRP_DISPLAY_QUANTITY + " REAL, " +
                SRP_DISPLAY_RATE + " REAL, " +
                SRP_LEDGER_TYPE + " TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP, " +
                "mitp TIMESTAMP" +
                ")";

    }

    /**
     * Builds an INSERT OR REPLACE that keeps local state across repeated writes of one server id.
     * The caller binds values in this order: the server id for the _id lookup, then the values
     * from id through utp in the listed column order, then the server id again for the mitp
     * lookup.
     */
    public static String getBulkInsertQuery() {

        StringBuilder s = new StringBuilder();
        // If a row with that id exists, the subqueries return its _id and mitp, so the replacement
        // keeps the same local key and mitp. If none exists, both return NULL, and a NULL for the
        // INTEGER PRIMARY KEY AUTOINCREMENT column makes SQLite assign a new _id. REPLACE deletes
        // and reinserts the row, so _sales_return_id is not in the column list and ends up NULL in
        // the new row.
        s.append("INSERT OR REPLACE INTO ").append(TABLE_SALES_RETURN_PRODUCT).append("(")
                .append("_id,id,")
                .append(SRP_SALES_RETURN_ID).append(",").append(SRP_PRODUCT_ID).append(",")
                .append(SRP_QUANTITY).append(",").append(SRP_RATE).append(",").append(SRP_DISCOUNT).append(",")
                .append(SRP_TAX).append(",").append(SRP_TAX_AMOUNT).append(",")
                .append(SRP_AMOUNT_WITH_TAX).append(",").append(SRP_AMOUNT_WITHOUT_TAX).append(",")
                .append("currency_id,currency_conversation_rate,")
                .append(SRP_REMARK).append(",").append(SRP_UNIT_ID).append(",").append(SRP_DISPLAY_UNIT_ID).append(",")
                .append(SRP_DISPLAY_QUANTITY).append(",").append(SRP_DISPLAY_RATE).append(",").append(SRP_LEDGER_TYPE).append(",")
                .append("status,utp,mitp")
                .append(") VALUES (")
                .append("(SELECT _id FROM " + TABLE_SALES_RETURN_PRODUCT + " WHERE id = ?),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,(SELECT mitp FROM " + TABLE_SALES_RETURN_PRODUCT + " WHERE id = ?)")
                .append(")");

        return s.toString();
    }

    /**
     * Server id, written to the UNIQUE id column. Being boxed, it stays null when the JSON omits
     * it, and getContentValues then writes SQL NULL.
     */
    @SerializedName("id")
    private Integer id;

    /**
     * Mapped from JSON "_id" but never written by getContentValues, so the database assigns the
     * local key on insert.
     */
    @SerializedName("_id")
    private Integer mid;

    @SerializedName(SRP_SALES_RETURN_ID)
    private Integer salesReturnId;

    @SerializedName(SRP_PRODUCT_ID)
    private Integer productId;

    /**
     * quantity, rate and discount are primitives, so a missing JSON key leaves 0.0 and
     * getContentValues stores 0 rather than NULL.
     */
    @SerializedName(SRP_QUANTITY)
    private double quantity;

    @SerializedName(SRP_RATE)
    private double rate;

    @SerializedName(SRP_DISCOUNT)
    private double discount;

    /**
     * Not persisted: no table column and no getContentValues entry exist for this value.
     */
    @SerializedName("offer_discount")
    private double offerDiscount;

    /**
     * The tax and amount fields are boxed, unlike quantity and rate. A missing JSON key stays null
     * and is stored as NULL.
     */
    @SerializedName(SRP_TAX)
    private Double tax;

    @SerializedName(SRP_TAX_AMOUNT)
    private Double taxAmount;

    @SerializedName(SRP_AMOUNT_WITH_TAX)
    private Double amountWithTax;

    @SerializedName(SRP_AMOUNT_WITHOUT_TAX)
    private Double amountWithoutTax;

    @SerializedName("currency_id")
    private String currencyId;

    /**
     * Primitive, so a missing JSON value becomes 0.0 in the DECIMAL(13,6) column.
     */
    @SerializedName("currency_conversation_rate")
    private double currencyConversationRate;

    @SerializedName(SRP_REMARK)
    private String remark;

    @SerializedName(SRP_UNIT_ID)
    private Integer unitId;

    @SerializedName(SRP_DISPLAY_UNIT_ID)
    private Integer displayUnitId;

    @SerializedName(SRP_DISPLAY_QUANTITY)
    private Double displayQuantity;

    @SerializedName(SRP_DISPLAY_RATE)
    private Double displayRate;

    @SerializedName(SRP_LEDGER_TYPE)
    private String ledgerType;

    @SerializedName("status")
    private Integer status;

    /**
     * From name through displayUnitName, these fields are read from JSON only; getCreateQuery has
     * no columns for them and getContentValues skips them.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("multi_unit_display")
    private String multiUnitDisplay;

    /**
     * decimalPoint, defaultDecimalPoint and unitDecimalPoint are ints, so a missing key leaves 0.
     */
    @SerializedName("decimal_point")
    private int decimalPoint;

    @SerializedName("default_decimal_point")
    private int defaultDecimalPoint;

    @SerializedName("unit_decimal_point")
    private int unitDecimalPoint;

    @SerializedName("conversation_rate")
    private double conversationRate;

    @SerializedName("currency_decimal_code")
    private String currencyDecimalCode;

    @SerializedName("image")
    private String image;

    @SerializedName(SRP_DISPLAY_UNIT_NAME)
    private String displayUnitName;

    /**
     * utp is kept as the raw string from JSON and stored as given in the TIMESTAMP column; nothing
     * here parses it.
     */
    public String getUtp() {
        return utp;
    }

    public void setUtp(String utp) {
        this.utp = utp;
    }

    @SerializedName("utp")
    private String utp;

    public String getMitp() {
        return mitp;
    }

    public void setMitp(String mitp) {
        this.mitp = mitp;
    }

    /**
     * getContentValues does not write mitp. Only the bulk upsert's subquery carries an existing
     * stored value forward.
     */
    @SerializedName("mitp")
    private String mitp;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public Integer getSalesReturnId() {
        return salesReturnId;
    }

    public void setSalesReturnId(Integer salesReturnId) {
        this.salesReturnId = salesReturnId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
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

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public double getCurrencyConversationRate() {
        return currencyConversationRate;
    }

    public void setCurrencyConversationRate(double currencyConversationRate) {
        this.currencyConversationRate = currencyConversationRate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getLedgerType() {
        return ledgerType;
    }

    public void setLedgerType(String ledgerType) {
        this.ledgerType = ledgerType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMultiUnitDisplay() {
        return multiUnitDisplay;
    }

    public void setMultiUnitDisplay(String multiUnitDisplay) {
        this.multiUnitDisplay = multiUnitDisplay;
    }

    public int getDecimalPoint() {
        return decimalPoint;
    }

    public void setDecimalPoint(int decimalPoint) {
        this.decimalPoint = decimalPoint;
    }

    public int getDefaultDecimalPoint() {
        return defaultDecimalPoint;
    }

    public void setDefaultDecimalPoint(int defaultDecimalPoint) {
        this.defaultDecimalPoint = defaultDecimalPoint;
    }

    public int getUnitDecimalPoint() {
        return unitDecimalPoint;
    }

    public void setUnitDecimalPoint(int unitDecimalPoint) {
        this.unitDecimalPoint = unitDecimalPoint;
    }

    public double getConversationRate() {
        return conversationRate;
    }

    public void setConversationRate(double conversationRate) {
        this.conversationRate = conversationRate;
    }

    public String getCurrencyDecimalCode() {
        return currencyDecimalCode;
    }

    public void setCurrencyDecimalCode(String currencyDecimalCode) {
        this.currencyDecimalCode = currencyDecimalCode;
    }

    public double getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(double offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDisplayUnitName() {
        return displayUnitName;
    }

    public void setDisplayUnitName(String displayUnitName) {
        this.displayUnitName = displayUnitName;
    }

    /**
     * Builds a row from id through utp for ContentValues-based insert or update. _id,
     * _sales_return_id and mitp are left out, so an update leaves them unchanged and an insert
     * leaves them to the database. Null boxed fields become SQL NULL values in the row.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        // A null id puts a NULL value under "id", not an absent key. An update with these values
        // therefore clears the column.
        cv.put("id", id);
        cv.put(SRP_SALES_RETURN_ID, salesReturnId);
        cv.put(SRP_PRODUCT_ID, productId);
        cv.put(SRP_QUANTITY, quantity);
        cv.put(SRP_RATE, rate);
        cv.put(SRP_DISCOUNT, discount);
        cv.put(SRP_TAX, tax);
        cv.put(SRP_TAX_AMOUNT, taxAmount);
        cv.put(SRP_AMOUNT_WITH_TAX, amountWithTax);
        cv.put(SRP_AMOUNT_WITHOUT_TAX, amountWithoutTax);
        cv.put("currency_id", currencyId);
        cv.put("currency_conversation_rate", currencyConversationRate);
        cv.put(SRP_REMARK, remark);
        cv.put(SRP_UNIT_ID, unitId);
        cv.put(SRP_DISPLAY_UNIT_ID, displayUnitId);
        cv.put(SRP_DISPLAY_QUANTITY, displayQuantity);
        cv.put(SRP_DISPLAY_RATE, displayRate);
        cv.put(SRP_LEDGER_TYPE, ledgerType);
        cv.put("status", status);
        // mitp is omitted, so an update keeps whatever mitp the row already has.
        cv.put("utp", utp);
        return cv;
    }

}
