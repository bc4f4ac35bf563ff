/*
 * Maps a currency from the sync JSON to the local currency table and supplies one shared blank
 * currency for lookups that miss. Gson fills the fields, getCreateQuery and getBulkInsertQuery
 * give the table and its upsert, and getContentValues gives one row's values. The constructor sets
 * only code, name and sign, leaving status and utp null.
 */
package com.ixdato.calbebex.model.currency;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

/**
 * A currency and row model of the currency table. id is the currency code that orders, sales
 * returns and payment collections keep in currency_id; decimal_code is the HTML entity of its sign.
 */
public class Currency {

    public static final String TABLE_CURRENCY = "currency";

    /**
     * The currency of nothing: empty code, name and sign. Lookups that find no row answer it.
     */
    public static final Companion Companion = new Companion();

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("decimal_code")
    private String decimalCode;

    @SerializedName("status")
    private Integer status;

    @SerializedName("utp")
    private String utp;

    public Currency(String id, String name, String decimalCode) {
        this.id = id;
        this.name = name;
        this.decimalCode = decimalCode;
    }

    /**
     * id is a code, so it is TEXT; UNIQUE lets the upsert replace the row with the same code.
     */
    public static String getCreateQuery() {
        // The upsert lookup compares TEXT, and SQLite's default comparison is case-sensitive, so a
        // code must be bound with exactly the spelling and case stored to find its row.
        return "CREATE TABLE " + TABLE_CURRENCY + "(" +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id TEXT UNIQUE, " +
                "name TEXT, " +
                "decimal_code TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP" +
                ")";
    }

    /**
     * Upsert keyed on id. Bind 6 values: id for the _id lookup, then id, name, decimal_code, status,
     * utp. An existing code keeps its _id; a new one gets a fresh key.
     */
    public static String getBulkInsertQuery() {
        // Placeholders one and two both take the code; a null code matches no row and inserts a
        // new one each time.
        return "INSERT OR REPLACE INTO " + TABLE_CURRENCY + "(_id,id,name,decimal_code,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_CURRENCY + " WHERE id = ?),?,?,?,?,?" +
                ")";
    }

    /**
     * _id is left out so the database keeps or assigns it. A null field is stored as NULL.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("name", name);
        contentValues.put("decimal_code", decimalCode);
        contentValues.put("status", status);
        contentValues.put("utp", utp);
        return contentValues;
    }

    public String getId() {
        return id;
    }

    public String getDecimalCode() {
        return decimalCode;
    }

    /**
     * Holder of the blank currency, reached as Currency.Companion.getBLANK().
     */
    public static final class Companion {

        /**
         * Built once with the single Companion instance Currency holds, so getBLANK returns the
         * same object on every call; its status and utp are null.
         */
        private final Currency blank = new Currency("", "", "");

        /**
         * In an expression Currency.Companion names the static field, because Java lets a variable
         * obscure a type of the same name.
         */
        public Currency getBLANK() {
            return blank;
        }
    }
}
