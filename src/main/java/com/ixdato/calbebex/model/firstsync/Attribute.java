/*
 * Maps one attribute record from JSON into fields through Gson key names, and supplies the SQL and
 * ContentValues that store it in the attribute table. getCreateQuery builds the table.
 * getBulkInsertQuery gives an upsert keyed on the server id. getContentValues gives the same
 * columns as a map for single-row writes. The option lists held in attributeOptions have no
 * column, so this class never writes them.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;
import android.util.SparseArray;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Attribute
{
    /**
     * The create statement, the insert target and the _id lookup subquery all use this table name,
     * so changing it here changes all three together.
     */
    public static final String TABLE_ATTRIBUTE = "attribute";
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("module")
    private String module;
    @SerializedName("type")
    private String type;
    @SerializedName("source")
    private String source;
    @SerializedName("section")
    private String section;
    /**
     * Boxed Integer, so a key missing from the JSON leaves it null and it is stored as NULL rather
     * than 0. The same holds for priority and status.
     */
    @SerializedName("is_required")
    private Integer isRequired;
    @SerializedName("priority")
    private Integer priority;
    @SerializedName("status")
    private Integer status;
    @SerializedName("utp")
    private String utp;
    /**
     * Has no SerializedName and no column, and getContentValues skips it, so the options set here
     * are not persisted by this class.
     */
    private ArrayList<SparseArray<String>> attributeOptions;

    // Table Columns
    public static final String ATTRIBUTE_NAME="name";
    public static final String ATTRIBUTE_MODULE="module";
    public static final String ATTRIBUTE_SECTION="section";
    public static final String ATTRIBUTE_IS_REQUIRED="is_required";
    public static final String ATTRIBUTE_PRIORITY="priority";
    public static final String ATTRIBUTE_TYPE="type";
    public static final String ATTRIBUTE_SOURCE="source";

    /**
     * The first ? looks up the existing local _id for the server id, so the server id is bound
     * twice: once for that subquery and once for the id column. After it come name, module, type,
     * source, section, is_required, priority, status and utp, in that order. For example, if id 42
     * is already stored at _id 7, the replaced row keeps _id 7. For a new id the subquery yields
     * NULL and SQLite assigns a fresh _id.
     */
    public static String getBulkInsertQuery()
    {
        return "INSERT OR REPLACE INTO "+ TABLE_ATTRIBUTE + "(_id,id,name,module,type,source,section,is_required,priority,status,utp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_ATTRIBUTE + " WHERE id = ?" +
                "),?,?,?,?,?,?,?,?,?,?" + ");";
    }

    /**
     * id is UNIQUE and _id is the local key. This is what lets the REPLACE in the insert statement
     * find and overwrite a row stored earlier for the same server id.
     */
    public static String getCreateQuery()
    {
        return "CREATE TABLE "+ TABLE_ATTRIBUTE +"("+
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, "+
                ATTRIBUTE_NAME + " TEXT, " +
                ATTRIBUTE_MODULE + " TEXT, " +
                ATTRIBUTE_TYPE + " TEXT, " +
                ATTRIBUTE_SOURCE + " TEXT, " +
                ATTRIBUTE_SECTION + " TEXT, " +
                ATTRIBUTE_IS_REQUIRED + " INTEGER, " +
                ATTRIBUTE_PRIORITY + " INTEGER, " +
                "status INTEGER, " +
                "utp TIMESTAMP " +
                ")";
    }
    /**
     * Puts each persisted field under its column name, and null fields become NULL. _id is not
     * included, so an insert lets the database choose it and an update leaves it unchanged.
     */
    public ContentValues getContentValues()
    {
        ContentValues contentValues  = new ContentValues();
        contentValues.put("id",getId());
        contentValues.put(ATTRIBUTE_NAME,getName());
        contentValues.put(ATTRIBUTE_MODULE,getModule());
        contentValues.put(ATTRIBUTE_TYPE,getType());
        // getSource returns Object, so this cast selects the String overload of put, since
        // ContentValues has no Object overload. getPriority is cast to Integer below for the same
        // reason.
        contentValues.put(ATTRIBUTE_SOURCE,(String)getSource());
        contentValues.put(ATTRIBUTE_SECTION,getSection());
        contentValues.put(ATTRIBUTE_IS_REQUIRED,getIsRequired());
        contentValues.put(ATTRIBUTE_PRIORITY,(Integer)getPriority());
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

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }


    public String getModule()
    {
        return module;
    }

    public void setModule(String module)
    {
        this.module = module;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * Declared as Object although the field is a String, so callers that need a String must cast
     * it, as getContentValues does.
     */
    public Object getSource()
    {
        return source;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public String getSection()
    {
        return section;
    }

    public void setSection(String section)
    {
        this.section = section;
    }

    public Integer getIsRequired()
    {
        return isRequired;
    }

    public void setIsRequired(Integer isRequired)
    {
        this.isRequired = isRequired;
    }

    public Object getPriority()
    {
        return priority;
    }

    public void setPriority(Integer priority)
    {
        this.priority = priority;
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

    public ArrayList<SparseArray<String>> getAttributeOptions() {
        return attributeOptions;
    }

    public void setAttributeOptions(ArrayList<SparseArray<String>> attributeOptions) {
        this.attributeOptions = attributeOptions;
    }
}
