/*
 * query() matches the URI to a code. It then either runs a dedicated statement for the joined
 * screens (products, units, order and return lines, attribute values, sources, messages, record
 * lists) or falls through to queryTable on tables[code] with the caller's arguments. insert,
 * update and delete skip those views and always act on tables[code]. The upsert text comes from
 * each model: bindColumns parses it into the ContentValues key each placeholder takes, and execute
 * binds a row in that order. Paged reads share the page limit from SettingsPreferences, and most
 * readers keep only rows with status = 0.
 */
package com.ixdato.calbebex.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import app.db.DbHelper;
import app.db.QueryBuilders;
import app.db.WhereClauses;
import app.util.SettingsPreferences;

import com.ixdato.calbebex.model.Media;
import com.ixdato.calbebex.model.activity.Activity;
import com.ixdato.calbebex.model.activity.ActivityType;
import com.ixdato.calbebex.model.brand.AccountBrand;
import com.ixdato.calbebex.model.brand.Brand;
import com.ixdato.calbebex.model.complaint.Complaint;
import com.ixdato.calbebex.model.complaint.ComplaintAttachment;
import com.ixdato.calbebex.model.complaint.ComplaintFeedbackType;
import com.ixdato.calbebex.model.complaint.ComplaintType;
import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.customertarget.CustomerTarget;
import com.ixdato.calbebex.model.firstsync.Area;
import com.ixdato.calbebex.model.firstsync.Attribute;
import com.ixdato.calbebex.model.firstsync.AttributeOption;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.firstsync.Company;
import com.ixdato.calbebex.model.firstsync.CompanySettings;
import com.ixdato.calbebex.model.firstsync.Product;
import com.ixdato.calbebex.model.firstsync.ProductCategory;
import com.ixdato.calbebex.model.firstsync.ProductDescription;
import com.ixdato.calbebex.model.firstsync.ProductImage;
import com.ixdato.calbebex.model.firstsync.ProductToUnit;
import com.ixdato.calbebex.model.firstsync.ProductUnit;
import com.ixdato.calbebex.model.firstsync.Transport;
import com.ixdato.calbebex.model.firstsync.User;
import com.ixdato.calbebex.model.message.Message;
import com.ixdato.calbebex.model.news.News;
import com.ixdato.calbebex.model.news.NewsAttachment;
import com.ixdato.calbebex.model.order.Order;
import com.ixdato.calbebex.model.order.OrderDelivery;
import com.ixdato.calbebex.model.order.OrderDeliveryProduct;
import com.ixdato.calbebex.model.order.OrderLog;
import com.ixdato.calbebex.model.order.OrderProduct;
import com.ixdato.calbebex.model.payment.PaymentCollection;
import com.ixdato.calbebex.model.payment.PaymentType;
import com.ixdato.calbebex.model.salesreturn.SalesReturn;
import com.ixdato.calbebex.model.salesreturn.SalesReturnProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The local database behind authority com.ixdato.calbebex.provider. Each URI is a table, or a view
 * of one with the joins its screens read; query parameters carry what a selection cannot. A write
 * notifies the URI it was made on, which is what the list screens' observers reload on. Rows that
 * carry a server id are upserted through their model's getBulkInsertQuery, so a row the server
 * sends again keeps its local _id. It runs in the app's own process: DbHelper.resetDatabase swaps
 * its dbHelper.
 */
public class CALBEBEXContentProvider extends ContentProvider {

    private static final String AUTHORITY = "com.ixdato.calbebex.provider";

    private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    // Settings and master data from the first sync
    public static final Uri companySettingsUri = Uri.withAppendedPath(BASE_URI, "company_settings");
    public static final Uri companyUri = Uri.withAppendedPath(BASE_URI, "company");
    public static final Uri USER_URI = Uri.withAppendedPath(BASE_URI, "user");
    public static final Uri TRANSPORT_URI = Uri.withAppendedPath(BASE_URI, "transport");
    public static final Uri AREA_URI = Uri.withAppendedPath(BASE_URI, "area");
    public static final Uri currencyUri = Uri.withAppendedPath(BASE_URI, "currency");
    public static final Uri productUri = Uri.withAppendedPath(BASE_URI, "product");
    public static final Uri productCategoryUri = Uri.withAppendedPath(BASE_URI, "product_category");
    public static final Uri PRODUCT_UNIT_URI = Uri.withAppendedPath(BASE_URI, "product_unit");
    public static final Uri productImageUri = Uri.withAppendedPath(BASE_URI, "product_image");
    public static final Uri productDescriptionUri = Uri.withAppendedPath(BASE_URI, "product_description");
    public static final Uri PRODUCT_TO_UNIT_URI = Uri.withAppendedPath(BASE_URI, "product_to_unit");
    public static final Uri brandUri = Uri.withAppendedPath(BASE_URI, "brand");
    /**
     * Read only in effect: query returns the joined brand list, while writes through it act on the
     * brand table.
     */
    public static final Uri brandListUri = Uri.withAppendedPath(BASE_URI, "brand_list");
    public static final Uri ACCOUNT_BRAND_URI = Uri.withAppendedPath(BASE_URI, "account_brand");
    public static final Uri MEDIA_URI = Uri.withAppendedPath(BASE_URI, "media");
    public static final Uri PAYMENT_TYPE_URI = Uri.withAppendedPath(BASE_URI, "payment_type");
    public static final Uri complaintTypeUri = Uri.withAppendedPath(BASE_URI, "complaint_type");
    public static final Uri complaintFeedbackTypeUri = Uri.withAppendedPath(BASE_URI, "complaint_feedback_type");
    public static final Uri activityTypeUri = Uri.withAppendedPath(BASE_URI, "activity_type");

    // Sync state, and reads of any table
    public static final Uri tablesUri = Uri.withAppendedPath(BASE_URI, "tables");
    /**
     * query reads the table named in the tables parameter; its tables entry is null, so writes
     * through it have no table.
     */
    public static final Uri tableRecordUri = Uri.withAppendedPath(BASE_URI, "table_record");
    /**
     * query runs the statement in query_string as given, binding selectionArgs; its tables entry
     * is null too.
     */
    public static final Uri RAW_QUERY_URI = Uri.withAppendedPath(BASE_URI, "raw_query");

    // Orders
    public static final Uri orderTabUri = Uri.withAppendedPath(BASE_URI, "ordertab");
    /**
     * Reads are limited to rows passing NOT_SYNCED; inserts, updates and deletes through it act on
     * ordertab with only the caller's selection.
     */
    public static final Uri notSyncOrderUri = Uri.withAppendedPath(BASE_URI, "ordertab/not_synced");
    public static final Uri orderProductUri = Uri.withAppendedPath(BASE_URI, "order_product");
    public static final Uri notSyncOrderProductUri = Uri.withAppendedPath(BASE_URI, "order_product/not_synced");
    /**
     * Written only by the sync of getData pages, which carry order_log with the other order tables.
     */
    public static final Uri orderLogUri = Uri.withAppendedPath(BASE_URI, "order_log");
    public static final Uri orderDeliveryUri = Uri.withAppendedPath(BASE_URI, "order_delivery");
    public static final Uri orderDeliveryProductUri = Uri.withAppendedPath(BASE_URI, "order_delivery_product");

    // Attributes
    public static final Uri attributeUri = Uri.withAppendedPath(BASE_URI, "attribute");
    /**
     * Read only in effect; the module parameter picks the module whose filterable attributes are
     * listed.
     */
    public static final Uri filterAttributeUri = Uri.withAppendedPath(BASE_URI, "filter_attribute");
    public static final Uri attributeOptionUri = Uri.withAppendedPath(BASE_URI, "attribute_option");
    public static final Uri attributeValueUri = Uri.withAppendedPath(BASE_URI, "attribute_value");
    public static final Uri notSyncAttributeUri = Uri.withAppendedPath(BASE_URI, "attribute_value/not_synced");
    /**
     * Query only: it has no table entry, and the source and name parameters choose what is read.
     */
    public static final Uri sourceUri = Uri.withAppendedPath(BASE_URI, "source");

    // Activities, payments, sales returns, complaints
    public static final Uri activityUri = Uri.withAppendedPath(BASE_URI, "activity");
    /**
     * Lists the done activities of one record and type, selected by query parameters; writes go to
     * the activity table.
     */
    public static final Uri doneActivityUri = Uri.withAppendedPath(BASE_URI, "done_activity");
    public static final Uri paymentCollectionUri = Uri.withAppendedPath(BASE_URI, "payment_collection");
    public static final Uri notSyncPaymentCollectionUri = Uri.withAppendedPath(BASE_URI, "payment_collection/not_synced");
    public static final Uri salesReturnUri = Uri.withAppendedPath(BASE_URI, "sales_return");
    public static final Uri SALES_RETURN_PRODUCT_URI = Uri.withAppendedPath(BASE_URI, "sales_return_product");
    public static final Uri complaintUri = Uri.withAppendedPath(BASE_URI, "complaint");
    public static final Uri complaintAttachmentUri = Uri.withAppendedPath(BASE_URI, "complaint_attachment");

    // Messages, news, targets
    public static final Uri messageUri = Uri.withAppendedPath(BASE_URI, "message");
    /**
     * Message list with sender names, paged or unread-only by parameter; writes go to the message
     * table.
     */
    public static final Uri accountMessageUri = Uri.withAppendedPath(BASE_URI, "account_message");
    public static final Uri newsUri = Uri.withAppendedPath(BASE_URI, "news");
    public static final Uri newsAttachmentUri = Uri.withAppendedPath(BASE_URI, "news_attachment");
    public static final Uri targetUri = Uri.withAppendedPath(BASE_URI, "target");

    /**
     * Each code is also an index into tables, which is sized ORDER_LOG + 1, so ORDER_LOG must stay
     * the highest; a new higher code needs the array size changed.
     */
    private static final int COMPANY_SETTINGS = 1;
    private static final int COMPANY = 2;
    private static final int USER = 3;
    private static final int TRANSPORT = 4;
    private static final int AREA = 5;
    private static final int CURRENCY = 6;
    private static final int CURRENCY_CODE = 7;
    private static final int PRODUCT = 8;
    private static final int PRODUCT_ID = 9;
    private static final int PRODUCT_CATEGORY = 10;
    private static final int PRODUCT_UNIT = 11;
    private static final int PRODUCT_IMAGE = 12;
    private static final int PRODUCT_DESCRIPTION = 13;
    private static final int PRODUCT_TO_UNIT = 14;
    private static final int BRAND = 15;
    private static final int BRAND_LIST = 16;
    private static final int ACCOUNT_BRAND = 17;
    private static final int MEDIA = 18;
    private static final int PAYMENT_TYPE = 19;
    private static final int COMPLAINT_TYPE = 20;
    private static final int COMPLAINT_FEEDBACK_TYPE = 21;
    private static final int ACTIVITY_TYPE = 22;
    private static final int TABLES = 23;
    private static final int TABLE_RECORD = 24;
    private static final int RAW_QUERY = 25;
    private static final int ORDER = 26;
    private static final int ORDER_ID = 27;
    private static final int ORDER_NOT_SYNCED = 28;
    private static final int ORDER_PRODUCT = 29;
    private static final int ORDER_PRODUCT_NOT_SYNCED = 30;
    private static final int ORDER_DELIVERY = 31;
    private static final int ORDER_DELIVERY_PRODUCT = 32;
    private static final int ATTRIBUTE = 33;
    private static final int FILTER_ATTRIBUTE = 34;
    private static final int ATTRIBUTE_OPTION = 35;
    private static final int ATTRIBUTE_VALUE = 36;
    private static final int ATTRIBUTE_VALUE_REFERENCE = 37;
    private static final int ATTRIBUTE_VALUE_NOT_SYNCED = 38;
    private static final int SOURCE = 39;
    private static final int ACTIVITY = 40;
    private static final int DONE_ACTIVITY = 41;
    private static final int PAYMENT_COLLECTION = 42;
    private static final int PAYMENT_COLLECTION_NOT_SYNCED = 43;
    private static final int SALES_RETURN = 44;
    private static final int SALES_RETURN_PRODUCT = 45;
    private static final int COMPLAINT = 46;
    private static final int COMPLAINT_ATTACHMENT = 47;
    private static final int MESSAGE = 48;
    private static final int ACCOUNT_MESSAGE = 49;
    private static final int NEWS = 50;
    private static final int NEWS_ATTACHMENT = 51;
    private static final int TARGET = 52;
    private static final int ORDER_LOG = 53;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * The table behind each code. Reads of a code without its own query, and every write, go to
     * this table.
     */
    private static final String[] tables = new String[ORDER_LOG + 1];

    /**
     * The selection a "not synced" URI adds: a row the server has not answered for yet has neither
     * id nor utp.
     */
    private static final String NOT_SYNCED = "id IS NULL AND utp IS NULL";

    /**
     * Attribute sources that are levels of the area table.
     */
    private static final String LOCATION_SOURCES = "'country','state','city','area','all_area'";

    /**
     * The image a product is shown with: its default one, else any active one.
     */
    private static final String PRODUCT_IMAGE_URL = "(SELECT pi.url FROM product_image pi WHERE pi.product_id = %s"
            + " AND pi.status = 0 ORDER BY pi.is_default DESC LIMIT 1) AS url";

    static {
        add("company_settings", COMPANY_SETTINGS, CompanySettings.TABLE_COMPANY_SETTINGS);
        add("company", COMPANY, Company.TABLE_COMPANY);
        add("user", USER, User.TABLE_USER);
        add("transport", TRANSPORT, Transport.TABLE_TRANSPORT);
        add("area", AREA, Area.TABLE_AREA);
        add("currency", CURRENCY, Currency.TABLE_CURRENCY);
        add("currency/*", CURRENCY_CODE, Currency.TABLE_CURRENCY);
        add("product", PRODUCT, Product.TABLE_PRODUCT);
        add("product/#", PRODUCT_ID, Product.TABLE_PRODUCT);
        add("product_category", PRODUCT_CATEGORY, ProductCategory.TABLE_PRODUCT_CATEGORY);
        add("product_unit", PRODUCT_UNIT, ProductUnit.TABLE_PRODUCT_UNIT);
        add("product_image", PRODUCT_IMAGE, ProductImage.TABLE_PRODUCT_IMAGE);
        add("product_description", PRODUCT_DESCRIPTION, ProductDescription.TABLE_PRODUCT_DESCRIPTION);
        add("product_to_unit", PRODUCT_TO_UNIT, ProductToUnit.TABLE_PRODUCT_TO_UNIT);
        add("brand", BRAND, Brand.TABLE_BRAND);
        add("brand_list", BRAND_LIST, Brand.TABLE_BRAND);
        add("account_brand", ACCOUNT_BRAND, AccountBrand.TABLE_ACCOUNT_BRAND);
        add("media", MEDIA, Media.TABLE_MEDIA);
        add("payment_type", PAYMENT_TYPE, PaymentType.TABLE_PAYMENT_TYPE);
        add("complaint_type", COMPLAINT_TYPE, ComplaintType.TABLE_COMPLAINT_TYPE);
        add("complaint_feedback_type", COMPLAINT_FEEDBACK_TYPE, ComplaintFeedbackType.TABLE_COMPLAINT_FEEDBACK_TYPE);
        add("activity_type", ACTIVITY_TYPE, ActivityType.TABLE_ACTIVITY_TYPE);
        add("tables", TABLES, "tables");
        // Null table: reads of these codes name their table in the request or in the statement.
        add("table_record", TABLE_RECORD, null);
        add("raw_query", RAW_QUERY, null);
        add("ordertab", ORDER, Order.TABLE_ORDER);
        add("ordertab/not_synced", ORDER_NOT_SYNCED, Order.TABLE_ORDER);
        add("ordertab/#", ORDER_ID, Order.TABLE_ORDER);
        add("order_product", ORDER_PRODUCT, OrderProduct.TABLE_ORDER_PRODUCT);
        add("order_product/not_synced", ORDER_PRODUCT_NOT_SYNCED, OrderProduct.TABLE_ORDER_PRODUCT);
        add("order_log", ORDER_LOG, OrderLog.TABLE_ORDER_LOG);
        add("order_delivery", ORDER_DELIVERY, OrderDelivery.TABLE_ORDER_DELIVERY);
        add("order_delivery_product", ORDER_DELIVERY_PRODUCT, OrderDeliveryProduct.TABLE_ORDER_DELIVERY_PRODUCT);
        add("attribute", ATTRIBUTE, Attribute.TABLE_ATTRIBUTE);
        add("filter_attribute", FILTER_ATTRIBUTE, Attribute.TABLE_ATTRIBUTE);
        add("attribute_option", ATTRIBUTE_OPTION, AttributeOption.TABLE_ATTRIBUTE_OPTION);
        add("attribute_value", ATTRIBUTE_VALUE, AttributeValue.TABLE_ATTRIBUTE_VALUE);
        add("attribute_value/not_synced", ATTRIBUTE_VALUE_NOT_SYNCED, AttributeValue.TABLE_ATTRIBUTE_VALUE);
        add("attribute_value/#", ATTRIBUTE_VALUE_REFERENCE, AttributeValue.TABLE_ATTRIBUTE_VALUE);
        add("source", SOURCE, null);
        add("activity", ACTIVITY, Activity.TABLE_ACTIVITY);
        add("done_activity", DONE_ACTIVITY, Activity.TABLE_ACTIVITY);
        add("payment_collection", PAYMENT_COLLECTION, PaymentCollection.TABLE_PAYMENT_COLLECTION);
        add("payment_collection/not_synced", PAYMENT_COLLECTION_NOT_SYNCED, PaymentCollection.TABLE_PAYMENT_COLLECTION);
        add("sales_return", SALES_RETURN, SalesReturn.TABLE_SALES_RETURN);
        add("sales_return_product", SALES_RETURN_PRODUCT, SalesReturnProduct.TABLE_SALES_RETURN_PRODUCT);
        add("complaint", COMPLAINT, Complaint.TABLE_COMPLAINT);
        add("complaint_attachment", COMPLAINT_ATTACHMENT, ComplaintAttachment.TABLE_COMPLAINT_ATTACHMENT);
        add("message", MESSAGE, Message.TABLE_MESSAGE);
        add("account_message", ACCOUNT_MESSAGE, Message.TABLE_MESSAGE);
        add("news", NEWS, News.TABLE_NEWS);
        add("news_attachment", NEWS_ATTACHMENT, NewsAttachment.TABLE_NEWS_ATTACHMENT);
        add("target", TARGET, CustomerTarget.TABLE_CUSTOMER_TARGET);
    }

    /**
     * Public and replaceable: DbHelper.resetDatabase deletes the database file and puts a fresh
     * helper here, which creates the tables again on its next open.
     */
    public DbHelper dbHelper;

    /**
     * The one place tables is filled, so a path's code and its table are always registered
     * together.
     */
    private static void add(String path, int code, String table) {
        uriMatcher.addURI(AUTHORITY, path, code);
        tables[code] = table;
    }

    @Override
    public boolean onCreate() {
        // SQLiteOpenHelper opens the file lazily, on the first getReadableDatabase or
        // getWritableDatabase call, so creation stays cheap.
        dbHelper = new DbHelper(getContext());
        return true;
    }

    /**
     * No URI has a MIME type of its own; nothing resolves one.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // An unknown URI throws IllegalArgumentException here, before the database is opened.
        int code = match(uri);
        // getReadableDatabase opens or creates the database on first use and usually returns the
        // same connection as the writable one.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch (code) {
            case RAW_QUERY:
                // The caller's whole statement; projection, selection and sort are not used.
                return db.rawQuery(uri.getQueryParameter("query_string"), selectionArgs);
            case TABLE_RECORD:
                // The tables parameter names the table; projection, selection and paging by a
                // LIMIT sort order work as in any plain read.
                return queryTable(db, uri.getQueryParameter("tables"), projection, selection, selectionArgs,
                        sortOrder, null);
            case CURRENCY_CODE:
                // The caller's selection and args are replaced, so e.g. currency/5 reads only the
                // row whose id is 5.
                return queryTable(db, Currency.TABLE_CURRENCY, projection, "id = ?",
                        new String[]{uri.getLastPathSegment()}, sortOrder, null);
            case PRODUCT:
                return queryProducts(db, uri, selection);
            case PRODUCT_ID: {
                // LEFT JOINs keep the product even when its category, unit or brand row is
                // missing; those names then come back null.
                SQLiteQueryBuilder builder = QueryBuilders.newTableBuilder("product p"
                        + " LEFT JOIN product_category pc ON pc.id = p.product_category_id"
                        + " LEFT JOIN product_unit pu ON pu.id = p.product_unit_id"
                        + " LEFT JOIN brand b ON b.id = p.brand_id");
                // The path holds the product's server id, as the product list has it.
                WhereClauses.appendWhereClause("p.id=", (int) ContentUris.parseId(uri), builder);
                // A caller's projection replaces the whole default list, including the joined
                // names, and must use the aliases p, pc, pu and b.
                return builder.query(db, projection != null ? projection : new String[]{"p.*",
                                "pc.name AS product_category", "pu.name AS product_unit", "b.name AS brand"},
                        selection, selectionArgs, null, null, sortOrder);
            }
            case PRODUCT_TO_UNIT:
                // Without product_id the case falls out of the switch to a plain read of
                // product_to_unit.
                if (uri.getQueryParameter("product_id") != null) {
                    return queryUnits(db, uri);
                }
                break;
            case BRAND_LIST:
                // Only brands with an active account_brand row, each with its count of active
                // products; projection, selection, args and sort are not used.
                return db.rawQuery("SELECT b.id, b.name, ab.order_to_id, ab.order_to_name,"
                        + " (SELECT COUNT(*) FROM product p WHERE p.brand_id = b.id AND p.status = 0) AS product_count"
                        + " FROM account_brand ab JOIN brand b ON b.id = ab.brand_id"
                        + " WHERE ab.status = 0 AND b.status = 0 ORDER BY b.name", null);
            case ORDER:
                // amount sums a line linked by server id, or by local m_order_id while the line
                // has no order_id, so unsynced orders show a total: lines of 10.5 and 4.5 give
                // 15.0, and none gives 0. Every order comes back; the caller's selection is not
                // used.
                return db.rawQuery("SELECT o.*, b.name AS brand_name, c.decimal_code AS currency_decimal_code,"
                        + " (SELECT IFNULL(SUM(op.amount_with_tax), 0) FROM order_product op WHERE op.status = 0"
                        + " AND (op.order_id = o.id OR (op.order_id IS NULL AND op.m_order_id = o._id))) AS amount,"
                        + " (SELECT COUNT(*) FROM order_delivery od WHERE od.order_id = o.id) AS order_delivery_count"
                        + " FROM ordertab o LEFT JOIN brand b ON b.id = o.brand_id"
                        + " LEFT JOIN currency c ON c.id = o.currency_id ORDER BY o.date DESC, o._id DESC", null);
            case ORDER_ID: {
                SQLiteQueryBuilder builder = QueryBuilders.newTableBuilder(Order.TABLE_ORDER);
                // The path holds the local _id, which an order has before it is synced.
                WhereClauses.appendWhereClause("_id=", (int) ContentUris.parseId(uri), builder);
                return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
            }
            // Order lines and sales return lines share one reader; tables[code] picks the line
            // table.
            case ORDER_PRODUCT:
            case SALES_RETURN_PRODUCT:
                // Lines are read only when an id parameter is present, and column_name must then
                // name the link column; without id this is a plain table read.
                if (uri.getQueryParameter("id") != null) {
                    return queryLines(db, tables[code], uri.getQueryParameter("column_name"),
                            uri.getQueryParameter("id"));
                }
                break;
            case ORDER_DELIVERY:
                if (uri.getQueryParameter("order_id") != null) {
                    // total_qty and total_rate are separate sums over the delivery's active lines,
                    // each 0 when there are none; e.g. two lines of 3 and 2 give total_qty 5.
                    return db.rawQuery("SELECT od.*, t.name AS transport_name, c.decimal_code AS currency_decimal_code,"
                            + " (SELECT IFNULL(SUM(odp.quantity), 0) FROM order_delivery_product odp"
                            + " WHERE odp.order_delivery_id = od.id AND odp.status = 0) AS total_qty,"
                            + " (SELECT IFNULL(SUM(odp.amount_with_tax), 0) FROM order_delivery_product odp"
                            + " WHERE odp.order_delivery_id = od.id AND odp.status = 0) AS total_rate"
                            + " FROM order_delivery od LEFT JOIN transport t ON t.id = od.transport_id"
                            + " LEFT JOIN currency c ON c.id = od.currency_id"
                            + " WHERE od.order_id = ? ORDER BY od.date DESC, od._id DESC",
                            new String[]{uri.getQueryParameter("order_id")});
                }
                break;
            case ORDER_DELIVERY_PRODUCT:
                if (uri.getQueryParameter("order_delivery_id") != null) {
                    // The display unit falls back to unit_id when display_unit_id is null, and a
                    // line must match both the delivery id and the order_id parameter.
                    return db.rawQuery("SELECT odp.*, p.name, " + String.format(PRODUCT_IMAGE_URL, "odp.product_id") + ","
                            + " du.name AS display_unit_name, du.decimal_point, c.decimal_code AS currency_decimal_code"
                            + " FROM order_delivery_product odp LEFT JOIN product p ON p.id = odp.product_id"
                            + " LEFT JOIN product_unit du ON du.id = IFNULL(odp.display_unit_id, odp.unit_id)"
                            + " LEFT JOIN currency c ON c.id = odp.currency_id"
                            + " WHERE odp.order_delivery_id = ? AND odp.order_id = ? AND odp.status = 0 ORDER BY odp._id",
                            new String[]{uri.getQueryParameter("order_delivery_id"), uri.getQueryParameter("order_id")});
                }
                break;
            case ORDER_NOT_SYNCED:
            case ORDER_PRODUCT_NOT_SYNCED:
            case ATTRIBUTE_VALUE_NOT_SYNCED:
            case PAYMENT_COLLECTION_NOT_SYNCED:
                // The caller's selection is wrapped in parentheses, so "a OR b" becomes NOT_SYNCED
                // AND (a OR b) and an OR cannot bypass the sync test.
                return queryTable(db, tables[code], projection, TextUtils.isEmpty(selection) ? NOT_SYNCED
                        : NOT_SYNCED + " AND (" + selection + ")", selectionArgs, sortOrder, null);
            case ATTRIBUTE:
                // Attributes come in priority order, then by id, unless the caller gives a sort
                // order.
                return queryTable(db, tables[code], projection, selection, selectionArgs, sortOrder, "priority, id");
            // The caller's selection and args are replaced by the module parameter test; IFNULL
            // treats a null source like an empty one.
            case FILTER_ATTRIBUTE:
                // Only attributes whose values are options of their own can filter a list.
                return queryTable(db, tables[code], projection, "module = ? AND status = 0"
                                + " AND type IN ('checkbox','radio','dropdown','multi_select') AND IFNULL(source, '') = ''",
                        new String[]{uri.getQueryParameter("module")}, sortOrder, "priority, id");
            case ATTRIBUTE_OPTION:
                // No args are bound here: attribute_id goes into the statement as written, so it
                // must carry its own parentheses.
                if (uri.getQueryParameter("attribute_id") != null) {
                    // The parameter is an id list such as "(1,2)".
                    return queryTable(db, tables[code], projection, "status = 0 AND attribute_id IN "
                            + uri.getQueryParameter("attribute_id"), null, sortOrder, null);
                }
                break;
            case ATTRIBUTE_VALUE:
                // Without reference_id the values are read as a plain table.
                if (uri.getQueryParameter("reference_id") != null) {
                    return queryAttributeValues(db, uri);
                }
                break;
            case SOURCE:
                return querySource(db, uri, selection, sortOrder);
            case DONE_ACTIVITY:
                // serial_no fills the first ? and comes back as the constant column module_name.
                // module, module_id and activity_type_id fill the rest in order, and column_name
                // chooses which module id column is compared.
                return db.rawQuery("SELECT a.id, a._id, a.activity, a.detail, a.due_date, a.done_date,"
                        + " u.name AS user, at.name AS activity_type, d.name AS done_by, a.module, a.module_id,"
                        + " a._module_id, ? AS module_name, a.assigned_to, a.activity_type_id"
                        + " FROM activity a LEFT JOIN user u ON u.id = a.assigned_to"
                        + " LEFT JOIN activity_type at ON at.id = a.activity_type_id LEFT JOIN user d ON d.id = a.done_by"
                        + " WHERE a.module = ? AND a." + uri.getQueryParameter("column_name") + " = ?"
                        + " AND a.activity_type_id = ? AND a.done_status = 1 ORDER BY a.done_date DESC, a._id DESC",
                        new String[]{uri.getQueryParameter("serial_no"), uri.getQueryParameter("module"),
                                uri.getQueryParameter("module_id"), uri.getQueryParameter("activity_type_id")});
            case PAYMENT_COLLECTION:
                // pc, s and cm are the aliases queryRecords needs to qualify base_column and the
                // date and _id order.
                return queryRecords(db, uri, "payment_collection pc"
                                + " LEFT JOIN payment_type pt ON pt.id = pc.payment_type_id"
                                + " LEFT JOIN currency c ON c.id = pc.currency_id", "pc",
                        "pc.*, pt.name AS payment_type_name, c.decimal_code AS currency_decimal_code");
            case SALES_RETURN:
                // amount counts active lines by server id, or by local _sales_return_id while a
                // line has no sales_return_id yet.
                return queryRecords(db, uri, "sales_return s LEFT JOIN brand b ON b.id = s.brand_id"
                                + " LEFT JOIN currency c ON c.id = s.currency_id", "s",
                        "s.*, b.name AS brand_name, c.decimal_code AS currency_decimal_code,"
                                + " (SELECT IFNULL(SUM(srp.amount_with_tax), 0) FROM sales_return_product srp"
                                + " WHERE srp.status = 0 AND (srp.sales_return_id = s.id"
                                + " OR (srp.sales_return_id IS NULL AND srp._sales_return_id = s._id)))"
                                + " AS amount");
            // Complaints carry the names of their type and feedback type, and no amount column.
            case COMPLAINT:
                return queryRecords(db, uri, "complaint cm LEFT JOIN complaint_type ct ON ct.id = cm.complaint_type_id"
                                + " LEFT JOIN complaint_feedback_type cft ON cft.id = cm.complaint_feedback_type_id", "cm",
                        "cm.*, ct.name AS complaint_type_name, cft.name AS complaint_feedback_type_name");
            case ACCOUNT_MESSAGE:
                return queryAccountMessages(db, uri);
            case NEWS:
                // Without an offset parameter, news falls through to a plain read of the table.
                if (uri.getQueryParameter("offset") != null) {
                    // The page size comes from SettingsPreferences; e.g. a limit of 20 with offset
                    // 40 returns items 41 to 60 of the active news.
                    return db.rawQuery("SELECT * FROM news WHERE status = 0 ORDER BY itp DESC, _id DESC LIMIT ? OFFSET ?",
                            new String[]{String.valueOf(SettingsPreferences.getPageLimit(getContext())),
                                    uri.getQueryParameter("offset")});
                }
                break;
            default:
                break;
        }
        // Every case that breaks, and every code without a case, ends in a plain read of its table
        // with the caller's arguments.
        return queryTable(db, tables[code], projection, selection, selectionArgs, sortOrder, null);
    }

    /**
     * A plain query of one table. A sort order that starts with LIMIT is a page request, as the
     * searchable lists send it: it becomes the limit, after the default order.
     */
    private static Cursor queryTable(SQLiteDatabase db, String table, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder, String defaultOrder) {
        String limit = null;
        // The test ignores case and leading spaces: " limit 20,40" gives limit "20,40", which
        // SQLite reads as skip 20, take 40, and the default order then applies.
        if (sortOrder != null && sortOrder.trim().toUpperCase(Locale.ROOT).startsWith("LIMIT")) {
            limit = sortOrder.trim().substring("LIMIT".length()).trim();
            sortOrder = null;
        }
        // A null projection reads every column, and defaultOrder may itself be null, leaving the
        // order to SQLite.
        return QueryBuilders.newTableBuilder(table).query(db, projection, selection, selectionArgs, null, null,
                sortOrder != null ? sortOrder : defaultOrder, limit);
    }

    /**
     * A list of payment collections, sales returns or complaints, newest first, with the names
     * their screens show. base_id and base_column pick one record by id or by local _id.
     */
    private static Cursor queryRecords(SQLiteDatabase db, Uri uri, String from, String alias, String columns) {
        // Without base_column every record is listed; base_column is joined to the alias in the
        // SQL, e.g. "_id" gives WHERE s._id = ? with base_id bound.
        String baseColumn = uri.getQueryParameter("base_column");
        String where = "";
        String[] args = null;
        if (baseColumn != null) {
            where = " WHERE " + alias + "." + baseColumn + " = ?";
            args = new String[]{uri.getQueryParameter("base_id")};
        }
        // Newest date first, with the higher _id first among rows of the same date.
        return db.rawQuery("SELECT " + columns + " FROM " + from + where
                + " ORDER BY " + alias + ".date DESC, " + alias + "._id DESC", args);
    }

    /**
     * The active lines of one order or sales return, picked by column_name (the server id column or
     * the local one) and id, with the product's name and image, the display unit and the rate of
     * that unit in basic units.
     */
    private static Cursor queryLines(SQLiteDatabase db, String table, String column, String id) {
        // conversation_rate is 1 when the display unit has no product_to_unit row for the product,
        // as for a line kept in its basic unit; LEFT JOINs keep lines whose product or unit row is
        // missing.
        return db.rawQuery("SELECT l.*, p.name, p.code, " + String.format(PRODUCT_IMAGE_URL, "l.product_id") + ","
                + " du.name AS display_unit_name, du.decimal_point, c.decimal_code AS currency_decimal_code,"
                + " IFNULL((SELECT ptu.conversation_rate FROM product_to_unit ptu WHERE ptu.product_id = l.product_id"
                + " AND ptu.unit_id = l.display_unit_id), 1) AS conversation_rate"
                + " FROM " + table + " l LEFT JOIN product p ON p.id = l.product_id"
                + " LEFT JOIN product_unit du ON du.id = IFNULL(l.display_unit_id, l.unit_id)"
                + " LEFT JOIN currency c ON c.id = l.currency_id"
                + " WHERE l." + column + " = ? AND l.status = 0 ORDER BY l._id", new String[]{id});
    }

    /**
     * A page of active products for the product list. The selection is the search text, matched
     * in name and code. brand_id is an id list; with isFiltered true, product_category and
     * price_filter are conditions and attribute_join picks the products whose attribute values
     * match, each of the attributes counted in attribute_group_by_having (a quoted id list) at
     * least once. The order follows the company's newest-first, category-wise and priority
     * settings, the page the offset and the page limit.
     */
    private Cursor queryProducts(SQLiteDatabase db, Uri uri, String search) {
        // args must follow the order of the ? marks: the search pattern twice, then limit and
        // offset at the end.
        List<String> args = new ArrayList<>();
        // The default unit is product_unit_id, returned again as default_unit_id next to that
        // unit's name and decimal_point.
        StringBuilder sql = new StringBuilder("SELECT p.*, pu.name AS unit, pu.decimal_point,"
                + " p.product_unit_id AS default_unit_id, " + String.format(PRODUCT_IMAGE_URL, "p.id")
                + " FROM product p LEFT JOIN product_unit pu ON pu.id = p.product_unit_id"
                + " LEFT JOIN product_category pc ON pc.id = p.product_category_id");
        String attributeJoin = uri.getQueryParameter("attribute_join");
        boolean filtered = Boolean.parseBoolean(uri.getQueryParameter("isFiltered"));
        // The attribute filter needs both isFiltered and a non-empty attribute_join; isFiltered
        // alone still applies category and price.
        boolean byAttribute = filtered && !TextUtils.isEmpty(attributeJoin);
        if (byAttribute) {
            // An inner join, so products without attribute values drop out, and one row per
            // matching value remains until the GROUP BY below folds them.
            sql.append(" JOIN attribute_value av ON av.reference_id = p.id");
        }
        sql.append(" WHERE p.status = 0");
        if (!TextUtils.isEmpty(search)) {
            sql.append(" AND (p.name LIKE ? OR p.code LIKE ?)");
            // The same pattern is bound twice; e.g. search "ab" matches name "Cable" or code
            // "AB-1", as LIKE ignores ASCII case.
            args.add("%" + search + "%");
            args.add("%" + search + "%");
        }
        String brandIds = uri.getQueryParameter("brand_id");
        if (!TextUtils.isEmpty(brandIds)) {
            // The id list goes in as written, e.g. "3,7" gives p.brand_id IN (3,7).
            sql.append(" AND p.brand_id IN (").append(brandIds).append(")");
        }
        if (filtered) {
            String category = uri.getQueryParameter("product_category");
            if (!TextUtils.isEmpty(category)) {
                // Appended with no AND of its own, so the parameter must begin with its own " AND
                // ...".
                sql.append(category);
            }
            String price = uri.getQueryParameter("price_filter");
            if (!TextUtils.isEmpty(price)) {
                // price_filter is a SQL condition appended after AND as written.
                sql.append(" AND ").append(price);
            }
        }
        if (byAttribute) {
            // attribute_join reads " AND (a) OR (b)"; behind 1 = 1 it becomes (a OR b).
            String having = uri.getQueryParameter("attribute_group_by_having");
            // The HAVING counts the ids in the list by its commas: for 4,9 the lengths 3 and 2
            // give 2, so a product needs values of both attributes; an empty list counts as 1.
            sql.append(" AND (1 = 1").append(attributeJoin).append(")")
                    .append(" GROUP BY p._id HAVING COUNT(DISTINCT av.attribute_id) = LENGTH(").append(having)
                    .append(") - LENGTH(REPLACE(").append(having).append(", ',', '')) + 1");
        }
        sql.append(" ORDER BY ");
        // Flags match only the string "1"; newest_first puts rows with is_new first, and the later
        // keys order the rest.
        if ("1".equals(uri.getQueryParameter("newest_first"))) {
            sql.append("p.is_new DESC, ");
        }
        if ("1".equals(uri.getQueryParameter("show_categorywise"))) {
            // Category-wise lists keep each category together, ordered by the category priority
            // setting, with pc.id separating categories that sort alike.
            sql.append(priorityOrder("pc", uri.getQueryParameter("product_category_priority"))).append(", pc.id, ");
        }
        // A missing offset starts at 0, so offsets 0, 20 and 40 with a page limit of 20 walk the
        // pages in turn.
        sql.append(priorityOrder("p", uri.getQueryParameter("priority"))).append(" LIMIT ? OFFSET ?");
        args.add(String.valueOf(SettingsPreferences.getPageLimit(getContext())));
        String offset = uri.getQueryParameter("offset");
        args.add(offset != null ? offset : "0");
        return db.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    /**
     * The order of a priority setting, as the filter screen sorts categories by it.
     */
    private static String priorityOrder(String alias, String priority) {
        // Each choice leads with an IS NULL key, which puts nulls last because false sorts before
        // true; an unknown or missing setting falls to A to Z by lowercase name.
        String column = alias + ".";
        if ("custom".equals(priority)) {
            return column + "priority IS NULL, " + column + "priority";
        } else if ("z_to_a".equals(priority)) {
            return column + "name IS NULL, LOWER(" + column + "name) DESC";
        } else if ("last_inserted_first".equals(priority)) {
            // Newest itp first, with the higher id first among equal times; last_updated_first
            // does the same on utp.
            return column + "id IS NULL, " + column + "itp DESC, " + column + "id DESC";
        } else if ("last_updated_first".equals(priority)) {
            return column + "id IS NULL, " + column + "utp DESC, " + column + "id DESC";
        }
        return column + "name IS NULL, LOWER(" + column + "name)";
    }

    /**
     * The active units of the products in product_id (an id list such as "(1,2)"), grouped by
     * product with the basic unit first. With multi_unit_enable false only the basic units come.
     */
    private static Cursor queryUnits(SQLiteDatabase db, Uri uri) {
        // parseBoolean is false for a missing or non-"true" value, so only basic units come unless
        // multi_unit_enable is "true".
        boolean multiUnit = Boolean.parseBoolean(uri.getQueryParameter("multi_unit_enable"));
        // product_id goes into the SQL as written. Within a product the basic unit comes first,
        // then rising rates; e.g. rates 1 (basic), 12 and 6 come out as 1, 6, 12.
        return db.rawQuery("SELECT ptu.product_id, ptu.unit_id, ptu.conversation_rate, ptu.is_basic, pu.name,"
                + " pu.decimal_point FROM product_to_unit ptu JOIN product_unit pu ON pu.id = ptu.unit_id"
                + " WHERE ptu.product_id IN " + uri.getQueryParameter("product_id") + " AND ptu.status = 0"
                + (multiUnit ? "" : " AND ptu.is_basic = 1")
                + " ORDER BY ptu.product_id, ptu.is_basic DESC, ptu.conversation_rate", null);
    }

    /**
     * The active attribute values of one record of a module, picked by column_name (reference_id,
     * or m_reference_id for a record not yet synced) and reference_id, in the order of the form,
     * with the attribute, the chosen option and the name of the row a source attribute points at.
     */
    private static Cursor queryAttributeValues(SQLiteDatabase db, Uri uri) {
        // column_name is placed in the SQL as written, while reference_id and module are bound.
        // The inner join on attribute drops values whose attribute row is missing, and the LEFT
        // join keeps values without an option. foreign_value stays null for a source the CASE does
        // not list.
        return db.rawQuery("SELECT av.*, av.value AS attribute_value, a.name, a.type, a.section, a.source,"
                        + " ao.name AS attribute_option, CASE"
                        + " WHEN a.source IN (" + LOCATION_SOURCES + ") THEN (SELECT name FROM area WHERE id = av.foreign_id)"
                        + " WHEN a.source = 'user' THEN (SELECT name FROM user WHERE id = av.foreign_id)"
                        + " WHEN a.source = 'transport' THEN (SELECT name FROM transport WHERE id = av.foreign_id)"
                        + " WHEN a.source = 'brand' THEN (SELECT name FROM brand WHERE id = av.foreign_id)"
                        + " WHEN a.source = 'product' THEN (SELECT name FROM product WHERE id = av.foreign_id)"
                        + " WHEN a.source = 'product_category'"
                        + " THEN (SELECT name FROM product_category WHERE id = av.foreign_id)"
                        + " END AS foreign_value"
                        + " FROM attribute_value av JOIN attribute a ON a.id = av.attribute_id"
                        + " LEFT JOIN attribute_option ao ON ao.id = av.attribute_option_id"
                        + " WHERE av." + uri.getQueryParameter("column_name") + " = ? AND a.module = ? AND av.status = 0"
                        + " ORDER BY a.priority, a.id, av._id",
                new String[]{uri.getQueryParameter("reference_id"), uri.getQueryParameter("module")});
    }

    /**
     * The rows an attribute with a source can take: levels of the area table for the location
     * sources, else the table that name names. The selection is the search text, matched in the
     * name; a sort order " LIMIT offset, count" pages the result.
     */
    private static Cursor querySource(SQLiteDatabase db, Uri uri, String search, String sortOrder) {
        String source = uri.getQueryParameter("source");
        // The quotes stop partial names from matching: "city" is found, "cit" is not, and a null
        // source searches for "'null'" and is no location.
        boolean location = LOCATION_SOURCES.contains("'" + source + "'");
        List<String> conditions = new ArrayList<>();
        List<String> args = new ArrayList<>();
        // all_area covers every level, so it adds no type test; e.g. source "city" adds type = ?
        // bound to city.
        if (location && !"all_area".equals(source)) {
            conditions.add("type = ?");
            args.add(source);
        }
        if (!TextUtils.isEmpty(search)) {
            conditions.add("name LIKE ?");
            args.add("%" + search + "%");
        }
        // Other sources read the table named in the name parameter with the fixed columns _id, id
        // and name, so that table needs all three; the default order is by name.
        return queryTable(db, location ? Area.TABLE_AREA : uri.getQueryParameter("name"),
                new String[]{"_id", "id", "name"}, conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions),
                args.toArray(new String[0]), sortOrder, "name");
    }

    /**
     * Messages with the name and image of the user who sent them. new_message true gives the
     * unread ones, oldest first, for the list to put on top; otherwise a page of the history,
     * newest first, from offset on.
     */
    private Cursor queryAccountMessages(SQLiteDatabase db, Uri uri) {
        String sql = "SELECT m.*, u.name, u.image FROM message m"
                + " LEFT JOIN user u ON u.id = m.sender_id AND m.sender_type <> 'account'";
        if (Boolean.parseBoolean(uri.getQueryParameter("new_message"))) {
            // The unread list is not paged and comes back whole.
            return db.rawQuery(sql + " WHERE m.is_read = 0 ORDER BY m.date, m._id", null);
        }
        String offset = uri.getQueryParameter("offset");
        // Paged like the news list: page limit from SettingsPreferences, offset 0 when missing.
        return db.rawQuery(sql + " ORDER BY m.date DESC, m._id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(SettingsPreferences.getPageLimit(getContext())),
                        offset != null ? offset : "0"});
    }

    /**
     * A row with a server id goes through its table's upsert, so a row sent again keeps its _id;
     * any other row is a plain insert. The returned URI ends with the row's _id.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The upsert is looked up by the URI's code, so ordertab/not_synced and the other read
        // paths have none and insert plainly.
        String upsert = bulkInsertQuery(code);
        long rowId;
        // A row without id, or a code without an upsert, is a plain insert into tables[code].
        if (upsert != null && values.get("id") != null) {
            SQLiteStatement statement = db.compileStatement(upsert);
            try {
                // The statement is compiled for this one row and closed in finally, even when
                // binding or inserting throws.
                rowId = execute(statement, bindColumns(upsert), values);
            } finally {
                statement.close();
            }
        } else {
            // The nullColumnHack is null, so an empty ContentValues makes this insert fail and
            // return -1.
            rowId = db.insert(tables[code], null, values);
        }
        // Both insert paths return -1 on failure, so only a real insert notifies; the returned URI
        // then ends in -1.
        if (rowId > 0) {
            notifyChange(uri);
        }
        return ContentUris.withAppendedId(uri, rowId);
    }

    /**
     * Every row goes through its table's upsert, in one transaction. A table without one takes
     * plain inserts.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int code = match(uri);
        String upsert = bulkInsertQuery(code);
        if (upsert == null) {
            // The default bulkInsert calls insert once per row, each with its own notify.
            return super.bulkInsert(uri, values);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The bind plan is parsed and the statement compiled once, then reused for every row.
        String[] columns = bindColumns(upsert);
        SQLiteStatement statement = db.compileStatement(upsert);
        // One transaction: if any row throws, setTransactionSuccessful is never reached and every
        // row is rolled back.
        db.beginTransaction();
        try {
            // Each row binds from its own keys; because execute clears the bindings first, a
            // column missing from a row binds NULL instead of the previous row's value.
            for (ContentValues row : values) {
                execute(statement, columns, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statement.close();
        }
        // One notify for the whole batch; an empty array writes and notifies nothing. The count is
        // the rows given, not the rows changed.
        if (values.length > 0) {
            notifyChange(uri);
        }
        return values.length;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Writes always go to tables[code] with only the caller's selection: an update through
        // ordertab/5 or ordertab/not_synced acts on ordertab and adds neither the id nor
        // NOT_SYNCED.
        int count = dbHelper.getWritableDatabase().update(tables[match(uri)], values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /**
     * On attribute_value/# the segment is the reference the selection names, not a row id.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // As in update, the path adds nothing to the selection, so a null selection on any path
        // empties the whole table.
        int count = dbHelper.getWritableDatabase().delete(tables[match(uri)], selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private static int match(Uri uri) {
        int code = uriMatcher.match(uri);
        // query and every write pass through here, so an unregistered path fails the same way in
        // reads and writes.
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return code;
    }

    private void notifyChange(Uri uri) {
        // Only the written URI is notified; an observer of ordertab sees a write on
        // ordertab/not_synced only when registered with notifyForDescendants.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    /**
     * The upsert of the table behind a code, or null where rows are only inserted.
     */
    private static String bulkInsertQuery(int code) {
        switch (code) {
            case COMPANY_SETTINGS:
                return CompanySettings.getBulkInsertQuery();
            case COMPANY:
                return Company.getBulkInsertQuery();
            case USER:
                return User.getBulkInsertQuery();
            case TRANSPORT:
                return Transport.getBulkInsertQuery();
            case AREA:
                return Area.getBulkInsertQuery();
            case CURRENCY:
                return Currency.getBulkInsertQuery();
            case PRODUCT:
                return Product.getBulkInsertQuery();
            case PRODUCT_CATEGORY:
                return ProductCategory.getBulkInsertQuery();
            case PRODUCT_UNIT:
                return ProductUnit.getBulkInsertQuery();
            case PRODUCT_IMAGE:
                return ProductImage.getBulkInsertQuery();
            case PRODUCT_DESCRIPTION:
                return ProductDescription.getBulkInsertQuery();
            case PRODUCT_TO_UNIT:
                return ProductToUnit.getBulkInsertQuery();
            case BRAND:
                return Brand.getBulkInsertQuery();
            case ACCOUNT_BRAND:
                return AccountBrand.getBulkInsertQuery();
            case MEDIA:
                return Media.getBulkInsertQuery();
            case PAYMENT_TYPE:
                return PaymentType.getBulkInsertQuery();
            case COMPLAINT_TYPE:
                return ComplaintType.getBulkInsertQuery();
            case COMPLAINT_FEEDBACK_TYPE:
                return ComplaintFeedbackType.getBulkInsertQuery();
            case ACTIVITY_TYPE:
                return ActivityType.getBulkInsertQuery();
            case ORDER:
                return Order.getBulkInsertQuery();
            case ORDER_PRODUCT:
                return OrderProduct.getBulkInsertQuery();
            case ORDER_LOG:
                return OrderLog.getBulkInsertQuery();
            case ORDER_DELIVERY:
                return OrderDelivery.getBulkInsertQuery();
            case ORDER_DELIVERY_PRODUCT:
                return OrderDeliveryProduct.getBulkInsertQuery();
            case ATTRIBUTE:
                return Attribute.getBulkInsertQuery();
            case ATTRIBUTE_OPTION:
                return AttributeOption.getBulkInsertQuery();
            case ATTRIBUTE_VALUE:
                return AttributeValue.getBulkInsertQuery();
            case ACTIVITY:
                return Activity.getBulkInsertQuery();
            case PAYMENT_COLLECTION:
                return PaymentCollection.getBulkInsertQuery();
            case SALES_RETURN:
                return SalesReturn.getBulkInsertQuery();
            case SALES_RETURN_PRODUCT:
                return SalesReturnProduct.getBulkInsertQuery();
            case COMPLAINT:
                return Complaint.getBulkInsertQuery();
            case COMPLAINT_ATTACHMENT:
                return ComplaintAttachment.getBulkInsertQuery();
            case MESSAGE:
                return Message.getBulkInsertQuery();
            case NEWS:
                return News.getBulkInsertQuery();
            case NEWS_ATTACHMENT:
                return NewsAttachment.getBulkInsertQuery();
            case TARGET:
                return CustomerTarget.getBulkInsertQuery();
            default:
                return null;
        }
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\?");

    /**
     * Matches text ending in "id =" with any spacing; the word boundary keeps "product_id =" out,
     * since '_' counts as a word character.
     */
    private static final Pattern ID_LOOKUP = Pattern.compile("\\bid\\s*=\\s*$");

    /**
     * What each placeholder of an upsert takes, in order, as its "Bind N values" comment lists it:
     * a value that stands alone or in an expression takes its column's value, and the "id = ?" of
     * a sub-select takes the row's id.
     */
    private static String[] bindColumns(String upsert) {
        // Expects INSERT ... (columns) VALUES (expressions). The columns run from the first '(' to
        // the last ')' before VALUES, and the expressions from the first '(' after VALUES to the
        // statement's last ')'.
        int valuesAt = upsert.toUpperCase(Locale.ROOT).indexOf("VALUES");
        String[] columns = upsert.substring(upsert.indexOf('(') + 1, upsert.lastIndexOf(')', valuesAt)).split(",");
        String list = upsert.substring(upsert.indexOf('(', valuesAt) + 1, upsert.lastIndexOf(')'));
        List<String> binds = new ArrayList<>();
        int depth = 0;
        int column = 0;
        int start = 0;
        // The loop runs one step past the end with a pretend ',', so the last expression closes
        // like the others; commas inside parentheses do not split.
        for (int i = 0; i <= list.length(); i++) {
            char c = i < list.length() ? list.charAt(i) : ',';
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String expression = list.substring(start, i);
                Matcher placeholder = PLACEHOLDER.matcher(expression);
                // Each placeholder of an expression is bound to that expression's column, unless
                // the text before it ends in "id =". For example, "(SELECT _id FROM t WHERE id =
                // ?)" in the _id slot binds the row's id, while a plain ? in the name slot binds
                // name.
                while (placeholder.find()) {
                    boolean idLookup = ID_LOOKUP.matcher(expression.substring(0, placeholder.start())).find();
                    binds.add(idLookup ? "id" : columns[column].trim());
                }
                // column moves on once per top-level expression, so expressions and columns must
                // match one to one, or columns[column] runs past the array.
                column++;
                start = i + 1;
            }
        }
        // The array's order is the placeholder order, which execute binds from position 1.
        return binds.toArray(new String[0]);
    }

    private static long execute(SQLiteStatement statement, String[] columns, ContentValues row) {
        // clearBindings empties a reused statement first; a key missing from the row gives null
        // from ContentValues.get and binds NULL.
        statement.clearBindings();
        for (int i = 0; i < columns.length; i++) {
            // Positions start at 1. bindObjectToProgram binds by Java type: null as NULL, a Double
            // or Float as double, another Number or a Boolean as long, byte[] as blob, and
            // anything else as its string.
            DatabaseUtils.bindObjectToProgram(statement, i + 1, row.get(columns[i]));
        }
        // Returns the new rowid, or -1 when nothing was inserted; bulkInsert ignores this value.
        return statement.executeInsert();
    }
}
