/*
 * A plain holder for a cart line, with getters and most setters. Gson fills it from stored JSON by
 * the @SerializedName keys and writes it back under the same keys. Most values come in pairs of a
 * basic-unit value and a display value. Nothing here converts one into the other, so code that
 * edits a line must keep both in step.
 */
package com.ixdato.calbebex.model.local;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line of a draft order or sales return, as the product list keeps it and
 * OrderPreferences stores it in ORDER_PREF. The JSON names are the keys OrderPreferences writes,
 * so a stored cart reads back through Gson. rate and quantity are in the product's basic unit;
 * displayRate, displayQuantity and unitDecimalPoint are in the unit the line was typed in, which
 * holds conversationRate basic units.
 */
public class SaveProduct {

    /**
     * Boxed, so a stored line without an id reads back as null.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    /**
     * Has a getter but no setter, so it is only filled from JSON.
     */
    @SerializedName("unit")
    private String unit;

    /**
     * The primitive fields read back as 0 when their key is missing from the stored JSON.
     */
    @SerializedName("unit_id")
    private int unitId;

    @SerializedName("display_unit_id")
    private int displayUnitId;

    @SerializedName("display_unit_name")
    private String displayUnitName;

    /**
     * Example of the pairing: with conversationRate 12, a displayQuantity of 2 stands for a
     * quantity of 24, and a displayRate of 120 stands for a rate of 10 per basic unit.
     */
    @SerializedName("quantity")
    private double quantity;

    @SerializedName("display_quantity")
    private double displayQuantity;

    @SerializedName("discount")
    private double discount;

    @SerializedName("offer_discount")
    private double offerDiscount;

    /**
     * At a conversationRate of 1 the display values equal the basic-unit ones.
     */
    @SerializedName("conversation_rate")
    private double conversationRate;

    @SerializedName("rate")
    private double rate;

    @SerializedName("display_rate")
    private double displayRate;

    @SerializedName("url")
    private String url;

    /**
     * The only boxed double, with a getter and no setter. It stays null when its key is absent,
     * and unboxing that null throws a NullPointerException.
     */
    @SerializedName("bundle_quantity")
    private Double bundleQuantity;

    @SerializedName("tax")
    private double tax;

    @SerializedName("remark")
    private String remark;

    /**
     * Two digit counts are kept. The key decimal_point feeds unitDecimalPoint, so the JSON key and
     * the field name differ and must not be renamed separately, or stored carts lose the value.
     */
    @SerializedName("default_decimal_point")
    private int defaultDecimalPoint;

    @SerializedName("decimal_point")
    private int unitDecimalPoint;

    @SerializedName("ledger_type")
    private String ledgerType;

    /**
     * A double, so fractional stock survives the round trip through stored JSON.
     */
    @SerializedName("stock")
    private double stock;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getUnit() {
        return unit;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getDisplayUnitId() {
        return displayUnitId;
    }

    public void setDisplayUnitId(int displayUnitId) {
        this.displayUnitId = displayUnitId;
    }

    public String getDisplayUnitName() {
        return displayUnitName;
    }

    public void setDisplayUnitName(String displayUnitName) {
        this.displayUnitName = displayUnitName;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getDisplayQuantity() {
        return displayQuantity;
    }

    public void setDisplayQuantity(double displayQuantity) {
        this.displayQuantity = displayQuantity;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getOfferDiscount() {
        return offerDiscount;
    }

    public void setOfferDiscount(double offerDiscount) {
        this.offerDiscount = offerDiscount;
    }

    public double getConversationRate() {
        return conversationRate;
    }

    public void setConversationRate(double conversationRate) {
        this.conversationRate = conversationRate;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(double displayRate) {
        this.displayRate = displayRate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Callers that assign this to a double must first check it for null.
     */
    public Double getBundleQuantity() {
        return bundleQuantity;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getLedgerType() {
        return ledgerType;
    }

    public void setLedgerType(String ledgerType) {
        this.ledgerType = ledgerType;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }
}
