/*
 * Defines and opens the local SQLite file calbebex.db at schema version 29. On first creation,
 * onCreate runs each model's create statement and then seeds the "tables" registry with one row
 * per table name, with last_id and utp set to NULL. onUpgrade changes no schema itself; it logs
 * the version step and clears the app settings through AppUtils. resetDatabase deletes the file
 * and places a new helper in the provider, so the next open rebuilds everything through onCreate.
 */
package app.db;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import app.alerts.AppUtils;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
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
import com.ixdato.calbebex.model.firstsync.Table;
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

public class DbHelper extends SQLiteOpenHelper {

    public static final int initialVersion = 0;

    /**
     * The schema version, which sign-in also reports to the server.
     */
    public static final int DATABASE_VERSION = 29;

    /**
     * The context given to the constructor, kept so that onUpgrade can hand it to
     * AppUtils.clearSettings.
     */
    public Context context;

    /**
     * Deletes calbebex.db and gives the provider a fresh DbHelper, which creates the tables again on
     * its next open. The provider must run in this process, since only then does
     * getLocalContentProvider return the instance. Nothing is deleted while the provider has no
     * helper.
     */
    public static void resetDatabase(Context ctx) {//Delete and re-create the database
        ContentProviderClient client = ctx.getContentResolver()
                .acquireContentProviderClient("com.ixdato.calbebex.provider");
        // The authority string must match the provider's manifest entry, and the cast requires
        // that provider class to be in this process.
        CALBEBEXContentProvider cp = (CALBEBEXContentProvider) client.getLocalContentProvider();
        if (cp.dbHelper != null) {
            cp.getContext().deleteDatabase("calbebex.db");
            cp.dbHelper = new DbHelper(cp.getContext());
        }
        // ContentProviderClient.close exists from API 24 (N); older releases free the client with
        // release instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            client.close();
        } else {
            client.release();
        }
    }

    public DbHelper(Context ctx) {
        // A null CursorFactory selects the default cursors. On open, SQLiteOpenHelper compares
        // DATABASE_VERSION with the file's stored version and calls onCreate for a new file or
        // onUpgrade for a lower stored version.
        super(ctx, "calbebex.db", null, DATABASE_VERSION);
        this.context = ctx;
    }

    /**
     * Runs once, for a file with no schema yet, inside the transaction SQLiteOpenHelper opens
     * around it. If any statement throws, creation is rolled back.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the table that holds the last_id of the other tables
        db.execSQL(Table.getCreateQuery());

        // Create the tables that is in the Local Database;
        db.execSQL(Company.getCreateQuery());
        db.execSQL(User.getCreateQuery());

        db.execSQL(Product.getCreateQuery());
        db.execSQL(ProductCategory.getCreateQuery());
        db.execSQL(ProductUnit.getCreateQuery());
        db.execSQL(ProductImage.getCreateQuery());
        db.execSQL(ProductDescription.getCreateQuery());

        db.execSQL(Order.getCreateQuery());
        db.execSQL(OrderProduct.getCreateQuery());
        db.execSQL(OrderLog.getCreateQuery());
        db.execSQL(OrderDelivery.getCreateQuery());
        db.execSQL(OrderDeliveryProduct.getCreateQuery());

        db.execSQL(Attribute.getCreateQuery());
        db.execSQL(AttributeOption.getCreateQuery());
        db.execSQL(AttributeValue.getCreateQuery());

        db.execSQL(News.getCreateQuery());
        db.execSQL(NewsAttachment.getCreateQuery());

        db.execSQL(Message.getCreateQuery());

        db.execSQL(CompanySettings.getCreateQuery());

        db.execSQL(Transport.getCreateQuery());

        db.execSQL(ActivityType.getCreateQuery());
        db.execSQL(Activity.getCreateQuery());

        db.execSQL(PaymentCollection.getCreateQuery());
        db.execSQL(PaymentType.getCreateQuery());

        db.execSQL(ProductToUnit.getCreateQuery());

        db.execSQL(Brand.getCreateQuery());
        db.execSQL(AccountBrand.getCreateQuery());

        db.execSQL(SalesReturn.getCreateQuery());
        db.execSQL(SalesReturnProduct.getCreateQuery());

        db.execSQL(Media.getCreateQuery());

        db.execSQL(CustomerTarget.getCreateQuery());

        db.execSQL(Complaint.getCreateQuery());
        db.execSQL(ComplaintAttachment.getCreateQuery());
        db.execSQL(ComplaintType.getCreateQuery());
        db.execSQL(ComplaintFeedbackType.getCreateQuery());

        db.execSQL(Area.getCreateQuery());
        db.execSQL(Currency.getCreateQuery());

        // Register each table in the "tables" table.
        String[] tables = new String[]{"ordertab", "order_product", "order_log", "order_delivery",
                "order_delivery_product", "product_category", "product_image", "product","product_unit",
                "product_description", "attribute", "attribute_option", "attribute_value", "news",
                "news_attachment", "user", "company", "company_settings",
                "account", "profile", "message", "transport", "activity_type",
                "activity", "payment_collection", "payment_type", "product_to_unit",
                "brand", "account_brand", "sales_return", "sales_return_product", "media",
                "complaint", "complaint_attachment", "complaint_type",
                "complaint_feedback_type", "area", "currency"};
        // Each name gets exactly one registry row, whose last_id and utp both start as NULL until
        // later code fills them.
        for (String table : tables) {
            ContentValues val = new ContentValues();
            val.put("name", table);
            val.putNull("last_id");
            val.putNull("utp");
            // utp is the nullColumnHack, which SQLite only uses when the ContentValues are empty;
            // name is always set here, so the row is written normally.
            db.insert("tables", "utp", val);
            Log.i("DbHelper", table + " INSERTED....");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Schema and rows are left as they are by this method. After it returns, SQLiteOpenHelper
        // stores newVersion, so this does not run again until DATABASE_VERSION rises.
        Log.w(DbHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        AppUtils.clearSettings(context);
    }

}
