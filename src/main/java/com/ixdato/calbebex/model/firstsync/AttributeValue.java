/*
 * Carries one attribute value for a referenced record, with columns for a plain text value, a
 * date, an option id and a foreign id, and maps it to the attribute_value table. Several fields
 * are read from JSON but have no column: the option text, the foreign value, the attribute type,
 * the name and the section. This class never writes them. The upsert keeps both the local _id and
 * the stored mitp of an existing row. m_reference_id and _url are not in its column list, so every
 * replace resets them.
 */
package com.ixdato.calbebex.model.firstsync;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

public class AttributeValue
{
    @SerializedName("id")
    private Integer id;
    /**
     * Read from the JSON key _id, which mirrors the table's local key. getContentValues does not
     * write it.
     */
    @SerializedName("_id")
    private Integer mid;
    @SerializedName("reference_id")
    private Integer referenceId;
    @SerializedName("attribute_id")
    private Integer attributeId;
    @SerializedName("attribute_option_id")
    private Integer attributeOptionId;
    @SerializedName("foreign_id")
    private Integer foreignId;
    @SerializedName("attribute_option")
    private String attributeOption;
    @SerializedName("foreign_value")
    private String foreignValue;
    /**
     * Unlike the fields around them, source and mobileUrl carry no SerializedName, and
     * getContentValues does not write them.
     */
    private String source;
    private String mobileUrl;
    @SerializedName("value")
    private String value;
    @SerializedName("date_value")
    private String dateValue;
    @SerializedName("status")
    private Integer status;
    @SerializedName("utp")
    private String utp;
    /**
     * Read from JSON, but never taken from this object on save. The bulk insert copies the stored
     * column value forward instead.
     */
    @SerializedName("mitp")
    private String mitp;
    @SerializedName("attribute_type")
    private String attributeType;
    @SerializedName("name")
    private String name;
    @SerializedName("section")
    private String section;

    public static final String TABLE_ATTRIBUTE_VALUE = "attribute_value";
    // Table Columns
    public static final String ATTRIBUTE_VALUE_REFERENCE_ID ="reference_id";
    /**
     * Created as a column, but neither the bulk insert nor getContentValues fills it.
     */
    public static final String ATTRIBUTE_VALUE_M_REFERENCE_ID ="m_reference_id";
    public static final String ATTRIBUTE_VALUE_ATTRIBUTE_ID ="attribute_id";
    public static final String ATTRIBUTE_VALUE_ATTRIBUTE_OPTION_ID ="attribute_option_id";
    public static final String ATTRIBUTE_VALUE_FOREIGN_ID ="foreign_id";
    public static final String ATTRIBUTE_VALUE_VALUE ="value";
    public static final String ATTRIBUTE_VALUE_DATE_VALUE ="date_value";
    /**
     * The column for mobileUrl is named _url. It is outside the bulk insert list, so replacing a
     * row clears it.
     */
    public static final String ATTRIBUTE_VALUE_MOBILE_URL ="_url";

    /**
     * INSERT OR REPLACE deletes the old row and inserts a new one, so any column not listed comes
     * back NULL. The leading subquery keeps the old _id and the trailing one copies the old mitp
     * into the new row. The id is bound three times: first for the _id lookup, then as the id
     * column, and last for the mitp lookup. Between the last two come reference_id, attribute_id,
     * attribute_option_id, foreign_id, value, date_value, status and utp. For a new id both
     * subqueries yield NULL.
     */
    public static String getBulkInsertQuery()
    {
        return "INSERT OR REPLACE INTO "+ TABLE_ATTRIBUTE_VALUE +"(_id,id,reference_id,attribute_id,attribute_option_id,foreign_id,value,date_value,status,utp,mitp) " +
                "VALUES (" +
                "(SELECT _id FROM " + TABLE_ATTRIBUTE_VALUE + " WHERE id = ?" +
                "),?,?,?,?,?,?,?,?,?,(SELECT mitp FROM " + TABLE_ATTRIBUTE_VALUE + " WHERE id = ?)" + ");";
    }

    /**
     * Declares both the server-fed columns and the local-only ones: m_reference_id, _url and mitp.
     * The upsert and the map fill only the server-fed set.
     */
    public static String getCreateQuery()
    {
        return "CREATE TABLE "+ TABLE_ATTRIBUTE_VALUE +"("+
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER UNIQUE, "+
                ATTRIBUTE_VALUE_REFERENCE_ID + " INTEGER, " +
                ATTRIBUTE_VALUE_M_REFERENCE_ID + " INTEGER, " +
                ATTRIBUTE_VALUE_ATTRIBUTE_ID + " INTEGER, " +
                ATTRIBUTE_VALUE_ATTRIBUTE_OPTION_ID + " INTEGER, " +
                ATTRIBUTE_VALUE_FOREIGN_ID + " INTEGER, " +
                ATTRIBUTE_VALUE_VALUE + " TEXT, " +
                ATTRIBUTE_VALUE_DATE_VALUE + " TIMESTAMP, " +
                ATTRIBUTE_VALUE_MOBILE_URL + " TEXT, " +
                "status INTEGER, " +
                "utp TIMESTAMP, " +
                "mitp TIMESTAMP" +
                ")";
    }
    /**
     * Writes only the server-side columns and leaves out mid, mitp, m_reference_id, _url and the
     * JSON-only fields. An update made with this map therefore keeps the stored values of those
     * columns.
     */
    public ContentValues getContentValues()
    {
        ContentValues contentValues  = new ContentValues();
        contentValues.put("id",getId());
        contentValues.put(ATTRIBUTE_VALUE_REFERENCE_ID,getReferenceId());
        contentValues.put(ATTRIBUTE_VALUE_ATTRIBUTE_ID,getAttributeId());
        contentValues.put(ATTRIBUTE_VALUE_ATTRIBUTE_OPTION_ID,getAttributeOptionId());
        contentValues.put(ATTRIBUTE_VALUE_FOREIGN_ID,getForeignId());
        contentValues.put(ATTRIBUTE_VALUE_VALUE,getValue());
        contentValues.put(ATTRIBUTE_VALUE_DATE_VALUE,getDateValue());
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

    public Integer getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    public Integer getAttributeId()
    {
        return attributeId;
    }

    public void setAttributeId(Integer attributeId)
    {
        this.attributeId = attributeId;
    }

    public Integer getAttributeOptionId()
    {
        return attributeOptionId;
    }

    public void setAttributeOptionId(Integer attributeOptionId)
    {
        this.attributeOptionId = attributeOptionId;
    }

    public Integer getForeignId()
    {
        return foreignId;
    }

    public void setForeignId(Integer foreignId)
    {
        this.foreignId = foreignId;
    }

    public String getAttributeOption() {
        return attributeOption;
    }

    public void setAttributeOption(String attributeOption) {
        this.attributeOption = attributeOption;
    }

    public String getForeignValue() {
        return foreignValue;
    }

    public void setForeignValue(String foreignValue) {
        this.foreignValue = foreignValue;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getDateValue()
    {
        return dateValue;
    }

    public void setDateValue(String dateValue)
    {
        this.dateValue = dateValue;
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

    public String getMitp() {
        return mitp;
    }

    public void setMitp(String mitp) {
        this.mitp = mitp;
    }

    public Integer getMid() {
        return mid;
    }

    public void setMid(Integer mid) {
        this.mid = mid;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
