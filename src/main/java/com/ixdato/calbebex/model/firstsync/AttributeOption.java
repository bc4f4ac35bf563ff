/*
 * Holds one option of an attribute, linked to it by attribute_id. It provides the create
 * statement, a bulk upsert keyed on the server id, and a ContentValues map for the
 * attribute_option table. The upsert reuses the stored _id when the id is already present, so
 * local row keys stay the same across repeated syncs.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

public class AttributeOption
{
    public static final  String TABLE_ATTRIBUTE_OPTION = "attribute_option";
    @SerializedName("id")
    private Integer id;
    /**
     * Server id of the owning attribute. It is stored as a plain INTEGER column with no
     * foreign-key constraint, so an option can be saved before its attribute, or without it.
     */
    @SerializedName("attribute_id")
    private Integer attributeId;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private Integer status;
    @SerializedName("utp")
    private String utp;

    public static final String ATTRIBUTE_OPTION_ATTRIBUTE_ID ="attribute_id";
    public static final String ATTRIBUTE_OPTION_NAME ="name";


    /**
     * Bind order is id for the _id lookup, then id, attribute_id, name, status and utp. The id
     * appears twice because the subquery and the id column each take their own placeholder.
     */
    public static String getBulkInsertQuery()
    {
        return "INSERT OR REPLACE INTO "+ TABLE_ATTRIBUTE_OPTION +"(_id,id,attribute_id,name,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_ATTRIBUTE_OPTION + " WHERE id = ?" +
                "),?,?,?,?,?" + ");";
    }

    public static String getCreateQuery()
    {
        return "CREATE TABLE "+ TABLE_ATTRIBUTE_OPTION +"("+
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, "+
                ATTRIBUTE_OPTION_ATTRIBUTE_ID + " INTEGER, " +
                ATTRIBUTE_OPTION_NAME + " TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP " +
                ")";
    }
    /**
     * Covers the same five columns as the bulk insert, leaving out _id, and writes nulls as NULL.
     */
    public ContentValues getContentValues()
    {
        ContentValues contentValues  = new ContentValues();
        contentValues.put("id",getId());
        contentValues.put(ATTRIBUTE_OPTION_ATTRIBUTE_ID,getAttributeId());
        contentValues.put(ATTRIBUTE_OPTION_NAME,getName());
        contentValues.put("status",getStatus());
        contentValues.put("utp",getUtp());
        return contentValues;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public Integer getAttributeId()
    {
        return attributeId;
    }

    public void setAttributeId(Integer attributeId)
    {
        this.attributeId = attributeId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public String getUtp()
    {
        return utp;
    }

    public void setUtp(String utp)
    {
        this.utp = utp;
    }


}
