/*
 * Handles the result of one first-sync request round and applies it to the shared
 * FirstSyncActivity. On success it stores the returned table list on the activity as a JSON array
 * and saves the first profile when the user is new. It then bulk-inserts each non-empty data list
 * through CALBEBEXContentProvider and stamps every tables row with the returned UTP. The response
 * flag decides what follows: either another SyncTask round runs, or auto sync is enabled, the file
 * tenant is saved and NavigationActivity replaces the activity. Error responses and call failures
 * both hide the progress bar, call DbHelper.resetDatabase, set the first-sync preference and swap
 * the sync layout for the network view.
 */
package com.ixdato.calbebex.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;
import com.ixdato.calbebex.model.Media;
import com.ixdato.calbebex.model.activity.ActivityType;
import com.ixdato.calbebex.model.brand.AccountBrand;
import com.ixdato.calbebex.model.brand.Brand;
import com.ixdato.calbebex.model.complaint.ComplaintFeedbackType;
import com.ixdato.calbebex.model.complaint.ComplaintType;
import com.ixdato.calbebex.model.currency.Currency;
import com.ixdato.calbebex.model.firstsync.Area;
import com.ixdato.calbebex.model.firstsync.Attribute;
import com.ixdato.calbebex.model.firstsync.AttributeOption;
import com.ixdato.calbebex.model.firstsync.AttributeValue;
import com.ixdato.calbebex.model.firstsync.Company;
import com.ixdato.calbebex.model.firstsync.CompanySettings;
import com.ixdato.calbebex.model.firstsync.FirstSync;
import com.ixdato.calbebex.model.firstsync.Product;
import com.ixdato.calbebex.model.firstsync.ProductCategory;
import com.ixdato.calbebex.model.firstsync.ProductDescription;
import com.ixdato.calbebex.model.firstsync.ProductImage;
import com.ixdato.calbebex.model.firstsync.ProductToUnit;
import com.ixdato.calbebex.model.firstsync.ProductUnit;
import com.ixdato.calbebex.model.firstsync.Table;
import com.ixdato.calbebex.model.firstsync.Transport;
import com.ixdato.calbebex.model.firstsync.User;
import com.ixdato.calbebex.model.payment.PaymentType;
import com.ixdato.calbebex.model.user.Profile;

import app.db.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.UserPreferences;

import app.calbebex.callbacks.TableListTypeToken;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

import app.json.JsonMapper;

import app.util.SettingsPreferences;

import sync.SyncAdapter;

import api.ApiCallback;

/**
 * Overrides the three ApiCallback hooks; onSuccess casts its argument to FirstSync, so the call
 * given to the constructor must produce that type.
 */
public class FirstSyncCallback extends ApiCallback {

    /**
     * The activity whose binding, context, counters and payload field this callback reads and
     * writes; it is set once in the constructor, so one callback instance serves one activity.
     */
    public final FirstSyncActivity activity;

    /**
     * Runs when the call returned a response the base class treats as an error; it leaves the
     * activity in the same state as onFailure.
     */
    @Override
    public void onErrorResponse(Call call, Response response) {

        activity.binding.firstSyncProgressBar.setVisibility(View.INVISIBLE);

        Objects.toString(response.body());

        // Rows from earlier successful rounds may already have been bulk-inserted by onSuccess
        // before this error arrived; resetDatabase is called with the activity's context before
        // the view changes.
        DbHelper.resetDatabase(activity.context);

        // The flag is set to true on this error path, while the finishing branch of onSuccess sets
        // it to false; any code reading this preference has to follow that meaning.
        SettingsPreferences.setFirstSyncDone(activity.context, true);

        // GONE rather than INVISIBLE removes the sync layout from layout, so the network view
        // takes its space.
        activity.binding.activityFirstSync.setVisibility(View.GONE);
        activity.binding.networkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object object) {
        // The cast throws ClassCastException if the base class ever passes something other than a
        // FirstSync.
        FirstSync firstSync = (FirstSync) object;

        // Counts successful rounds on the activity: each onSuccess call adds exactly one, so after
        // three responses the counter has grown by 3.
        ++activity.syncStage;
        activity.gcmId = null;

        // Chooses the branch at the end of this method: true runs another SyncTask round, false
        // completes first sync and leaves the activity.
        boolean completed = firstSync.getFlag();
        String lastUtp = firstSync.getCurrentUtp();
        List<Table> tables = firstSync.getTables();
        tables.size();

        // The explicit TableListTypeToken type lets JsonMapper serialize the generic List<Table>
        // as a JSON array string, which is then parsed into a JSONArray below.
        String writeValue = new JsonMapper().toJson(tables, new TableListTypeToken(FirstSyncCallback.this).getType());

        try {
            // Stored on the activity as the request payload; if parsing throws, the catch leaves
            // the previous payload in place and the method continues.
            activity.syncRequestPayload = new JSONArray(writeValue);
        } catch (JSONException e) {
            e.getLocalizedMessage();
        }

        Objects.toString(activity.syncRequestPayload);


        // Only for a new user with at least one profile: the first profile is saved as JSON in
        // UserPreferences, and clearing isNewUser stops later rounds from overwriting it.
        if (activity.isNewUser && firstSync.getFirstSyncData().getProfile().size()>0) {
            Profile profile = firstSync.getFirstSyncData().getProfile().get(0);
            UserPreferences.setAccount(activity.context, new JsonMapper().toJson(profile));
            activity.isNewUser = false;
        }

        // Every block from here follows one pattern: read a list, build a ContentValues array of
        // the same length with one entry per element in list order, and send it in a single
        // bulkInsert to that list's URI. Lists up to Area are used without a null check, so they
        // must be present; an empty list skips the provider call.
        List<Company> companyList = firstSync.getFirstSyncData().getCompany();
        int totalCompany = companyList.size();
        if( totalCompany > 0){
            ContentValues[] companyDataSet = new ContentValues[totalCompany];
            Company company;
            for(int i = 0; i < totalCompany; i++){
                company = companyList.get(i);
                companyDataSet[i] = company.getContentValues();
            }
            // One provider call per list rather than one per row; for example, 3 companies become
            // a 3-element array and a single bulkInsert.
            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.companyUri, companyDataSet);
        }

        List<User> userList = firstSync.getFirstSyncData().getUser();
        int totalUser = userList.size();
        if( totalUser > 0){
            ContentValues[] userDataSet = new ContentValues[totalUser];
            User user;
            for(int i = 0; i < totalUser; i++){
                user = userList.get(i);
                userDataSet[i] = user.getContentValues();
            }
            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.USER_URI, userDataSet);
        }

        List<ProductCategory> productCategoryList = firstSync.getFirstSyncData().getProductCategory();
        int totalProductCategory = productCategoryList.size();

        if( totalProductCategory > 0){
            ContentValues[] productCategoryDataSet = new ContentValues[totalProductCategory];
            ProductCategory productCategory;

            for(int i = 0; i < totalProductCategory; i++){
                productCategory = productCategoryList.get(i);
                productCategoryDataSet[i] = productCategory.getContentValues();
            }

            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.productCategoryUri, productCategoryDataSet);
        }

        List<Product> productList = firstSync.getFirstSyncData().getProduct();
        int productListSize = productList.size();

        if( productListSize > 0){
            ContentValues[] productDataSet = new ContentValues[productListSize];
            Product product;

            for(int i = 0; i < productListSize; i++){
                product = productList.get(i);
                productDataSet[i] = product.getContentValues();
            }

            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.productUri, productDataSet);
        }

        List<ProductUnit> productUnitList = firstSync.getFirstSyncData().getProductUnit();
        int totalProductUnit = productUnitList.size();

        if( totalProductUnit > 0){
            ContentValues[] productUnitDataSet = new ContentValues[totalProductUnit];
            ProductUnit productUnit;
            for(int i = 0; i < totalProductUnit; i++){
                productUnit = productUnitList.get(i);
                productUnitDataSet[i] = productUnit.getContentValues();
            }
            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.PRODUCT_UNIT_URI, productUnitDataSet);
        }

        List<ProductImage> productImageList = firstSync.getFirstSyncData().getProductImages();
        int totalProductImage = productImageList.size();

        if( totalProductImage > 0){
            ContentValues[] productImageDataSet = new ContentValues[totalProductImage];
            ProductImage productImage;
            for (int i = 0; i < totalProductImage; i++) {
                productImage = productImageList.get(i);
                productImageDataSet[i] = productImage.getContentValues();
            }
            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.productImageUri, productImageDataSet);
        }

        List<ProductDescription> productDescriptionList = firstSync.getFirstSyncData().getProductDescription();
        int totalProductDescription = productDescriptionList.size();

        if( totalProductDescription > 0){
            ContentValues[] productDescriptionDataSet = new ContentValues[totalProductDescription];
            ProductDescription productDescription ;
            for(int i = 0; i < totalProductDescription; i++){
                productDescription = productDescriptionList.get(i);
                productDescriptionDataSet[i] = productDescription.getContentValues();
            }
            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.productDescriptionUri, productDescriptionDataSet);
        }

        List<Attribute> attributeList = firstSync.getFirstSyncData().getAttribute();
        int totalAttribute = attributeList.size();
        if( totalAttribute > 0){

            ContentValues[] attributeDataSet = new ContentValues[totalAttribute];
            Attribute attribute ;

            for(int i = 0; i < totalAttribute; i++){
                attribute = attributeList.get(i);
                attributeDataSet[i] = attribute.getContentValues();
            }

            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeUri, attributeDataSet);
        }

        List<AttributeOption> attributeOptionList = firstSync.getFirstSyncData().getAttributeOption();
        int totalAttributeOption = attributeOptionList.size();

        if( totalAttributeOption > 0){
            ContentValues[] attributeOptionDataSet = new ContentValues[totalAttributeOption];

            AttributeOption attributeOption;
            for(int i = 0; i < totalAttributeOption; i++){
                attributeOption = attributeOptionList.get(i);
                attributeOptionDataSet[i] = attributeOption.getContentValues();
            }

            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeOptionUri, attributeOptionDataSet);
        }


        List<AttributeValue> attributeValueList = firstSync.getFirstSyncData().getAttributeValue();
        int totalAttributeValue = attributeValueList.size();
        if( totalAttributeValue > 0){

            ContentValues[] attributeValueDataSet = new ContentValues[totalAttributeValue];
            AttributeValue attributeValue;
            for(int i = 0; i < totalAttributeValue; i++){
                attributeValue = attributeValueList.get(i);
                attributeValueDataSet[i] = attributeValue.getContentValues();
            }

            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.attributeValueUri, attributeValueDataSet);
        }


        // Company settings are inserted one row at a time because each row also writes
        // preferences; with several rows, the preferences end up holding the last row's values.
        List<CompanySettings> companySettingsList = firstSync.getFirstSyncData().getCompanySetting();
        if( companySettingsList .size() > 0){
            CompanySettings companySettings;
            for (int i = 0; i < companySettingsList .size(); i++) {
                companySettings = companySettingsList.get(i);
                activity.getContentResolver().insert(CALBEBEXContentProvider.companySettingsUri, companySettings.getContentValues());
                // Only a value of exactly 1 enables bundle counting: null gives false, 1 gives
                // true, and 0 or 2 give false; the null check avoids unboxing a null Integer.
                SettingsPreferences.setCountBundleQuantity(activity.context, companySettings.getCountBundleQuantity() != null && companySettings.getCountBundleQuantity() == 1);
                // The currency decimal code is copied to SettingsPreferences as returned, once per
                // settings row.
                SettingsPreferences.setCurrencyDecimalCode(activity.context, companySettings.getCurrencyDecimalCode());
            }
            new JsonMapper().toJson(firstSync.getFirstSyncData().getCompanySetting());

        }

        List<Transport> transportList = firstSync.getFirstSyncData().getTransport();
        int totalTransport = transportList.size();
        if( totalTransport > 0){

            ContentValues[] transportDataSet = new ContentValues[totalTransport];
            Transport transport;
            for(int i = 0; i < totalTransport; i++){

                transport = transportList.get(i);
                transportDataSet[i] = transport.getContentValues();

            }

            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.TRANSPORT_URI, transportDataSet);
        }

        List<Area> areaList = firstSync.getFirstSyncData().getAreas();
        int totalArea = areaList.size();
        if (totalArea > 0) {

            ContentValues[] areaDataSet = new ContentValues[totalArea];
            Area area;
            for (int i = 0; i < totalArea; i++) {
                area = areaList.get(i);
                areaDataSet[i] = area.getContentValues();

            }
            activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.AREA_URI, areaDataSet);

        }

        // From this list onward each list is null-checked first, so a response that omits one of
        // these lists simply skips its insert.
        List<ActivityType> activityTypeList = firstSync.getFirstSyncData().getActivityType();
        if(activityTypeList!=null){
            int totalActivityType = activityTypeList.size();
            if (totalActivityType > 0) {

                ContentValues[] activityTypeDataSet = new ContentValues[totalActivityType];
                ActivityType activityType;
                for (int i = 0; i < totalActivityType; i++) {
                    activityType = activityTypeList.get(i);
                    activityTypeDataSet[i] = activityType.getContentValues();
                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.activityTypeUri, activityTypeDataSet);

            }
        }

List<PaymentType> paymentTypeList =firstSync.getFirstSyncData().getPaymentTypeList();
        if(paymentTypeList!=null){
            int totalPaymentTypeList = paymentTypeList.size();
            if (totalPaymentTypeList > 0) {
                ContentValues[] paymentTypeDataSet = new ContentValues[totalPaymentTypeList];
                PaymentType paymentType;
                for (int i = 0; i < totalPaymentTypeList; i++) {
                    paymentType = paymentTypeList.get(i);
                    paymentTypeDataSet[i] = paymentType.getContentValues();

                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.PAYMENT_TYPE_URI, paymentTypeDataSet);

            }
        }
        List<Brand> brandList = firstSync.getFirstSyncData().getBrandList();
        if(brandList!=null){
            int totalBrandList = brandList.size();
            if (totalBrandList > 0) {

                ContentValues[] brandTypeDataSet = new ContentValues[totalBrandList];
                Brand brand;
                for (int i = 0; i < totalBrandList; i++) {
                    brand = brandList.get(i);
                    brandTypeDataSet[i] = brand.getContentValues();

                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.brandUri, brandTypeDataSet);

            }
        }
        List<AccountBrand> accountBrandList = firstSync.getFirstSyncData().getAccountBrandList();
        if(accountBrandList!=null){
            int totalAccountBrandList = accountBrandList.size();
            if (totalAccountBrandList > 0) {

                ContentValues[] accountBrandTypeDataSet = new ContentValues[totalAccountBrandList];
                AccountBrand accountBrand;
                for (int i = 0; i < totalAccountBrandList; i++) {
                    accountBrand = accountBrandList.get(i);
                    accountBrandTypeDataSet[i] = accountBrand.getContentValues();
                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.ACCOUNT_BRAND_URI, accountBrandTypeDataSet);

            }
        }
        List<ProductToUnit> productToUnitList = firstSync.getFirstSyncData().getProductToUnit();
        if(productToUnitList != null){
            int totalToProductUnitList = productToUnitList.size();
            if (totalToProductUnitList > 0) {

                ContentValues[] productToUnitTypeDataSet = new ContentValues[totalToProductUnitList];
                ProductToUnit productToUnit;
                for (int i = 0; i < totalToProductUnitList; i++) {
                    productToUnit = productToUnitList.get(i);
                    productToUnitTypeDataSet[i] = productToUnit.getContentValues();

                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.PRODUCT_TO_UNIT_URI, productToUnitTypeDataSet);

            }
        }
        // Media rows go to MEDIA_URI, following the same null, empty and bulk-insert rules as the
        // blocks above.
        List<Media> mediaList = firstSync.getFirstSyncData().getMediaList();
        if(mediaList != null){
            int toatlMediaList = mediaList.size();
            if (toatlMediaList > 0) {
                ContentValues[] mediaListDataSet = new ContentValues[toatlMediaList];
                Media media;
                for (int i = 0; i < toatlMediaList; i++) {
                    media = mediaList.get(i);
                    mediaListDataSet[i] = media.getContentValues();

                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.MEDIA_URI, mediaListDataSet);

            }
        }

        // Complaint types and then complaint feedback types are each inserted in their own
        // bulkInsert call.
        ArrayList<ComplaintType> complanaintTypeList= firstSync.getFirstSyncData().getComplaintType();
        if(complanaintTypeList!=null){
            int  totalCompalintTypeList = complanaintTypeList.size();
            if (totalCompalintTypeList > 0) {
                ContentValues[] complaintTypeDataSet = new ContentValues[totalCompalintTypeList];
                ComplaintType complaintType;
                for (int i = 0; i < totalCompalintTypeList; i++) {
                    complaintType = complanaintTypeList.get(i);
                    complaintTypeDataSet[i] = complaintType.getContentValues();

                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.complaintTypeUri, complaintTypeDataSet);

            }
        }

        ArrayList<ComplaintFeedbackType> complaintFeedbackTypeList =  firstSync.getFirstSyncData().getComplaintFeedbackType();
        if(complaintFeedbackTypeList!=null){
            int totalComplaintFeedback = complaintFeedbackTypeList.size();
            if (totalComplaintFeedback > 0) {
                ContentValues[] complaintFeedBackDataSet = new ContentValues[totalComplaintFeedback];
                ComplaintFeedbackType complaintFeedbackType;
                for (int i = 0; i < totalComplaintFeedback; i++) {
                    complaintFeedbackType = complaintFeedbackTypeList.get(i);
                    complaintFeedBackDataSet[i] = complaintFeedbackType.getContentValues();

                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.complaintFeedbackTypeUri, complaintFeedBackDataSet);

            }
        }

        // Currencies are the last list inserted; the UTP update below runs after all inserts of
        // this round.
        List<Currency> currencyList = firstSync.getFirstSyncData().getCurrencies();
        if (currencyList != null) {
            int totalCurrency = currencyList.size();
            if (totalCurrency > 0) {
                ContentValues[] currencyDataSet = new ContentValues[totalCurrency];
                Currency currency;
                for (int i = 0; i < totalCurrency; i++) {
                    currency = currencyList.get(i);
                    currencyDataSet[i] = currency.getContentValues();

                }
                activity.getContentResolver().bulkInsert(CALBEBEXContentProvider.currencyUri, currencyDataSet);

            }
        }

        // Both utp and min_utp receive the same value, the UTP returned by this response.
        ContentValues contentValues = new ContentValues();
        contentValues.put("utp", lastUtp);
        contentValues.put("min_utp", lastUtp);
        // A null selection and null arguments make the update apply to every row of the tables
        // URI, so all tables share one UTP after each round.
        activity.getContentResolver().update(CALBEBEXContentProvider.tablesUri, contentValues, null, null);

        if (completed) {
            // SyncTask is an inner class of FirstSyncActivity, so it is created through the
            // activity instance; in this callback, only a response whose flag is false ends the
            // chain of rounds.
            FirstSyncActivity.SyncTask syncTask = activity.new SyncTask();
            syncTask.execute();
        } else {
            // The completing path stores false, the opposite of the value written by the two error
            // handlers.
            SettingsPreferences.setFirstSyncDone(activity.context, false);
            // The last sync time is stored as 50000 ms before now; for example, a clock reading of
            // 1,000,000 ms stores 950,000.
            SettingsPreferences.setLastSyncTime(activity.context, System.currentTimeMillis() - 50000);

            // Auto sync is switched on only on the completing path, after all data from the final
            // round has been written.
            SyncAdapter.enableAutoSync(activity.context);

            // A trailing slash is appended to the file tenant; for example, "files" becomes
            // "files/", and by Java string concatenation a null tenant becomes "null/".
            String host = firstSync.getFileTenant() + "/";
            // commit() writes synchronously, so the value is on disk before the activity
            // finishes.
            SharedPreferences sharedPreferences = activity.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
            // The file tenant is written to the private "USER_PREF" preferences under the key
            // "file_tenant".
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("file_tenant", host);
            editor.commit();

            // The activity is finished before NavigationActivity is started, and
            // overridePendingTransition(0, 0) turns off the transition animation for that switch.
            activity.finish();
            activity.startActivity(new Intent(activity, NavigationActivity.class));
            activity.overridePendingTransition(0, 0);

        }
    }

    /**
     * Runs when the call produced no response and only a Throwable; it applies the same recovery
     * as onErrorResponse, so both failure kinds leave the same screen and preference state.
     */
    @Override
    public void onFailure(Call call, Throwable t) {

        activity.binding.firstSyncProgressBar.setVisibility(View.INVISIBLE);
        t.getLocalizedMessage();

        // As on the error path, any rows inserted by earlier successful rounds are handled by
        // calling resetDatabase before the view is switched.
        DbHelper.resetDatabase(activity.context);

        SettingsPreferences.setFirstSyncDone(activity.context, true);

        activity.binding.activityFirstSync.setVisibility(View.GONE);
        activity.binding.networkView.setVisibility(View.VISIBLE);

    }

    /**
     * The context and call go to ApiCallback; the activity is kept separately because every
     * handler works on its binding and fields.
     */
    public FirstSyncCallback(FirstSyncActivity activity, Context context, Call call) {
        super(context, call);
        this.activity = activity;

    }
}
