/*
 * Maps one product from the sync JSON to the local product table and names the columns a list page
 * reads. Gson fills the 26 fields by their serialized names; getCreateQuery creates the table, and
 * rows are then written through the getBulkInsertQuery upsert or through getContentValues, whose
 * keys match the column names. PRODUCT_COLUMNS holds 18 of the 27 columns, leaving out brand_id,
 * tax, stock, max_stock, low_stock, remark, zoho_item_id, en13_code and hsn_code, and puts
 * bundle_quantity last instead of in its table position.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * Row model for the product table. rate is the price in the basic unit (product_unit_id) before
 * discount, offer_discount and tax, all three in percent. stock is NULL for a product whose stock
 * is not tracked.
 */
public class Product {

    public static final String TABLE_PRODUCT = "product";

    /**
     * The product row columns of a product list page, in the order ProductListActivity copies
     * them into its merged cursor.
     */
    public static final String[] PRODUCT_COLUMNS = {"_id", "id", "name", "code", "product_category_id",
            "product_unit_id", "priority", "is_saleable", "is_purchasable", "rate", "discount",
            "offer_discount", "is_new", "ledger_type", "status", "itp", "utp", "bundle_quantity"};

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("product_category_id")
    private Integer productCategoryId;

    @SerializedName("product_unit_id")
    private Integer productUnitId;

    @SerializedName("brand_id")
    private Integer brandId;

    @SerializedName("priority")
    private Integer priority;

    /**
     * is_saleable, is_purchasable and is_new are Integer and stored as INTEGER; nothing here
     * checks that they are 0 or 1.
     */
    @SerializedName("is_saleable")
    private Integer isSaleable;

    @SerializedName("is_purchasable")
    private Integer isPurchasable;

    /**
     * Prices and percents are Double and land in REAL columns; a value left out of the reply stays
     * null and is stored as NULL, not 0, so a reader must handle a missing rate or discount.
     */
    @SerializedName("rate")
    private Double rate;

    @SerializedName("discount")
    private Double discount;

    @SerializedName("offer_discount")
    private Double offerDiscount;

    @SerializedName("tax")
    private Double tax;

    /**
     * max_stock and low_stock are nullable Doubles too, and nothing here checks low_stock against
     * max_stock or stock.
     */
    @SerializedName("stock")
    private Double stock;

    @SerializedName("max_stock")
    private Double maxStock;

    @SerializedName("low_stock")
    private Double lowStock;

    @SerializedName("bundle_quantity")
    private Double bundleQuantity;

    @SerializedName("is_new")
    private Integer isNew;

    @SerializedName("ledger_type")
    private String ledgerType;

    @SerializedName("remark")
    private String remark;

    @SerializedName("zoho_item_id")
    private String zohoItemId;

    /**
     * The three codes below are Strings kept as TEXT, so leading zeros in them survive.
     */
    @SerializedName("en13_code")
    private String en13Code;

    @SerializedName("hsn_code")
    private String hsnCode;

    @SerializedName("status")
    private Integer status;

    /**
     * itp and utp are stored as the strings the server sends; a TIMESTAMP column gets NUMERIC
     * affinity in SQLite, so a string that reads as a plain number may be stored as one.
     */
    @SerializedName("itp")
    private String itp;

    @SerializedName("utp")
    private String utp;

    /**
     * id is UNIQUE, which lets the upsert of getBulkInsertQuery replace the row that has the same id.
     */
    public static String getCreateQuery() {
        // Adding a column means changing this text, the column list and placeholders of
        // getBulkInsertQuery, and getContentValues together.
        return "CREATE TABLE " + TABLE_PRODUCT + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, " +
                "name TEXT, " +
                "code TEXT, " +
                "product_category_id INTEGER, " +
                "product_unit_id INTEGER, " +
                "brand_id INTEGER, " +
                "priority INTEGER, " +
                "is_saleable INTEGER, " +
                "is_purchasable INTEGER, " +
                "rate REAL, " +
                "discount REAL, " +
                "offer_discount REAL, " +
                "tax REAL, " +
                "stock REAL, " +
                "max_stock REAL, " +
                "low_stock REAL, " +
                "bundle_quantity REAL, " +
                "is_new INTEGER, " +
                "ledger_type TEXT, " +
                "remark TEXT, " +
                "zoho_item_id TEXT, " +
                "en13_code TEXT, " +
                "hsn_code TEXT, " +
                "status INTEGER, " +
                "itp TIMESTAMP, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 27 values: id for the _id lookup, then id, name, code,
     * product_category_id, product_unit_id, brand_id, priority, is_saleable, is_purchasable, rate,
     * discount, offer_discount, tax, stock, max_stock, low_stock, bundle_quantity, is_new,
     * ledger_type, remark, zoho_item_id, en13_code, hsn_code, status, itp, utp. An existing id keeps
     * its _id, so the local key stays stable. For a new id the lookup yields NULL and AUTOINCREMENT
     * assigns a key.
     */
    public static String getBulkInsertQuery() {
        // The first placeholder is the lookup, so binding goes 1: id, 2: id, 3: name, on to 27:
        // utp; a count off by one shifts values into the wrong columns.
        return "INSERT OR REPLACE INTO " + TABLE_PRODUCT + "(" +
                "_id,id,name,code,product_category_id,product_unit_id,brand_id,priority,is_saleable," +
                "is_purchasable,rate,discount,offer_discount,tax,stock,max_stock,low_stock," +
                "bundle_quantity,is_new,ledger_type,remark,zoho_item_id,en13_code,hsn_code,status,itp,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_PRODUCT + " WHERE id = ?),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("code", code);
        contentValues.put("product_category_id", productCategoryId);
        contentValues.put("product_unit_id", productUnitId);
        contentValues.put("brand_id", brandId);
        contentValues.put("priority", priority);
        contentValues.put("is_saleable", isSaleable);
        contentValues.put("is_purchasable", isPurchasable);
        contentValues.put("rate", rate);
        contentValues.put("discount", discount);
        contentValues.put("offer_discount", offerDiscount);
        contentValues.put("tax", tax);
        contentValues.put("stock", stock);
        contentValues.put("max_stock", maxStock);
        contentValues.put("low_stock", lowStock);
        contentValues.put("bundle_quantity", bundleQuantity);
        contentValues.put("is_new", isNew);
        contentValues.put("ledger_type", ledgerType);
        contentValues.put("remark", remark);
        contentValues.put("zoho_item_id", zohoItemId);
        contentValues.put("en13_code", en13Code);
        contentValues.put("hsn_code", hsnCode);
        contentValues.put("status", status);
        contentValues.put("itp", itp);
        contentValues.put("utp", utp);
        return contentValues;
    }
}
