/*
 * Shows one product's detail screen from local content-provider data. onCreate reads the product
 * id from the launching intent and fills a content row with codes, price, stock and brand
 * according to the company settings row. It then loads image names into a swipeable pager with dot
 * indicators and appends description rows and attributes to the same description layout. The
 * fields isNew, offerDiscount, uploadFolder and productName are written during onCreate and read
 * later by ImagePagerAdapter as pages are built. Tapping a page hands the whole image name list to
 * ProductImagePreviewActivity.
 */
package com.ixdato.calbebex.ui.product;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdato.calbebex.database.CALBEBEXContentProvider;

import app.adapter.BindingInflater;
import app.databinding.AbstractProductDetailBinding;
import app.databinding.ProductContentRowBinding;
import app.databinding.ProductItemBinding;
import app.databinding.SubProductDetailDescBinding;
import app.salesreturn.AttributeFragment;
import app.util.SettingsPreferences;
import app.util.UserPreferences;

import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import locale.LocaleContextWrapper;

import in.calbebex.customer.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends AppCompatActivity {

    /**
     * Image file names shown by the pager, default image first; the indicator array, the adapter
     * count and the preview screen all index into this same list.
     */
    public ArrayList<String> imageUrls;
    /**
     * One dot per entry of imageUrls, built after the list is final so each position matches a
     * pager page.
     */
    public ImageView[] pageIndicatorImage;
    /**
     * A value of 1 makes every pager page show the new badge; a null is_new column reads as 0.
     */
    public int isNew;
    /**
     * Offer percentage shown as a badge on pager pages. It is only set when the settings row
     * exists and customer_discount_status is 0; otherwise it stays 0 and no badge appears.
     */
    public double offerDiscount;
    /**
     * Tenant folder placed between the upload base URL and the product image path.
     */
    public String uploadFolder;
    public Context activityContext;
    public String productName;
    /**
     * Two-decimal price formatter configured in onCreate.
     */
    public DecimalFormat decimalFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractProductDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);

        // The image header takes a third of the screen height, e.g. a 2400 px tall display gives
        // an 800 px app bar.
        int height = getResources().getDisplayMetrics().heightPixels;
        binding.appBarLayout.getLayoutParams().height = height / 3;

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pattern "0" with both fraction bounds at 2 always yields two decimals with half-even
        // rounding, so 170 prints as 170.00 and 99.999 as 100.00.
        decimalFormat = new DecimalFormat("0");
        decimalFormat.setRoundingMode(RoundingMode.HALF_EVEN);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);

        imageUrls = new ArrayList<>();
        activityContext = this;
        uploadFolder = UserPreferences.getTenant(activityContext);
        String currencySymbol = SettingsPreferences.getCurrencyDecimalCode(getApplicationContext());
        Intent intent = getIntent();
        long productId = 0;
        String sourceModule = "";

        if (intent != null) {
            productId = intent.getLongExtra("product_id", 0);
        }

        if (getIntent() != null) {
            sourceModule = getIntent().getStringExtra("module");
        }

        // Only the first row is read. If the cursor is null or empty no content row is added, but
        // images, descriptions and attributes are still queried with the same id.
        Cursor productCursor = getContentResolver().query(ContentUris.withAppendedId(CALBEBEXContentProvider.productUri, productId), null, null, null, null);
        if (productCursor != null && productCursor.moveToNext()) {
            ProductContentRowBinding productContentRowBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.row_product_detail_prod_content, null, false);
            // A null is_new column is treated as 0.
            isNew = productCursor.isNull(productCursor.getColumnIndex("is_new")) ? 0 : productCursor.getInt(productCursor.getColumnIndex("is_new"));
            productName = productCursor.getString(productCursor.getColumnIndex("name"));

            // Optional columns follow one rule: a SQL NULL hides its row or text view, otherwise
            // the text is shown. An empty but non-null string still shows its row, except for the
            // name, which is hidden when empty too.
            if (productCursor.isNull(productCursor.getColumnIndex("code")))
                productContentRowBinding.codeText.setVisibility(View.GONE);
            else
                productContentRowBinding.codeText.setText(productCursor.getString(productCursor.getColumnIndex("code")));

            if (!TextUtils.isEmpty(productName))
                productContentRowBinding.productNameText.setText(productName);
            else
                productContentRowBinding.productNameText.setVisibility(View.GONE);

            if (productCursor.isNull(productCursor.getColumnIndex("zoho_item_id")))
                productContentRowBinding.zohoItemRow.setVisibility(View.GONE);
            else
                productContentRowBinding.zohoItemText.setText(productCursor.getString(productCursor.getColumnIndex("zoho_item_id")));

            if (productCursor.isNull(productCursor.getColumnIndex("en13_code")))
                productContentRowBinding.en13Row.setVisibility(View.GONE);
            else
                productContentRowBinding.en13Text.setText(productCursor.getString(productCursor.getColumnIndex("en13_code")));

            if (productCursor.isNull(productCursor.getColumnIndex("hsn_code")))
                productContentRowBinding.hsnRow.setVisibility(View.GONE);
            else
                productContentRowBinding.hsnText.setText(productCursor.getString(productCursor.getColumnIndex("hsn_code")));

            if (productCursor.isNull(productCursor.getColumnIndex("product_category")))
                productContentRowBinding.categoryRow.setVisibility(View.GONE);
            else
                productContentRowBinding.categoryText.setText(productCursor.getString(productCursor.getColumnIndex("product_category")));

            // customer_app_config is parsed as a JSON object below; the other three columns are
            // read as integer flags.
            String[] projection = new String[]{"customer_discount_status", "display_order_stock", "enable_multi_brand", "customer_app_config"};
            Cursor settingsCursor = getContentResolver().query(CALBEBEXContentProvider.companySettingsUri, projection, null, null, null);
            double rate = productCursor.isNull(productCursor.getColumnIndex("rate")) ? 0 : productCursor.getDouble(productCursor.getColumnIndex("rate"));
            double discount = productCursor.isNull(productCursor.getColumnIndex("discount")) ? 0 : productCursor.getDouble(productCursor.getColumnIndex("discount"));
            double productOfferDiscount = productCursor.isNull(productCursor.getColumnIndex("offer_discount")) ? 0 : productCursor.getDouble(productCursor.getColumnIndex("offer_discount"));
            // Both percentages come off the base rate together, not compounded: rate 200 with
            // discount 10 and offer 5 gives 200 - 200 * 15 / 100 = 170.
            double finalRate = rate - (rate * (discount + productOfferDiscount) / 100);
            if (settingsCursor != null && settingsCursor.moveToNext()) {
                // Null stock and low-stock columns become -1. A -1 stock prints as 0.00 in red,
                // and a -1 low-stock threshold is never undercut, so any positive stock is shown
                // green.
                double stock = productCursor.isNull(productCursor.getColumnIndex("stock")) ? -1 : productCursor.getDouble(productCursor.getColumnIndex("stock"));
                double lowStock = productCursor.isNull(productCursor.getColumnIndex("low_stock")) ? -1 : productCursor.getDouble(productCursor.getColumnIndex("low_stock"));
                boolean showStock = false;
                // A missing display_stock key or unparsable JSON leaves showStock false, so the
                // stock row is hidden.
                try {
                    JSONObject config = new JSONObject(settingsCursor.getString(settingsCursor.getColumnIndex("customer_app_config")));
                    if (config.has("display_stock"))
                        showStock = (config.getInt("display_stock") == 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stock is shown only when the config enables it, the screen was opened with
                // module "ordertab", and the user level is 0.
                if (showStock && sourceModule.equals("ordertab") && UserPreferences.getLevel(activityContext) == 0) {
                    productContentRowBinding.stockText.setText((stock >= 0) ? String.format(getString(R.string.string_format_for_stock), stock) : decimalFormat.format(0));
                    productContentRowBinding.unitText.setText(productCursor.isNull(productCursor.getColumnIndex("product_unit")) ? "" : productCursor.getString(productCursor.getColumnIndex("product_unit")));
                    // Colour precedence is zero or less in red, then below the low-stock level in
                    // orange, else green; e.g. stock 3 with low_stock 5 is orange.
                    productContentRowBinding.stockText.setTextColor(ContextCompat.getColor(activityContext, (stock <= 0) ? R.color.color_dark_red : (stock < lowStock) ? R.color.color_calbebex_orange : R.color.color_dark_green));
                    productContentRowBinding.stockRow.setVisibility(View.VISIBLE);
                } else {
                    productContentRowBinding.stockRow.setVisibility(View.GONE);
                }
                // A status of 0 enables the price block; any other value sets no strike, discount
                // or final price text here and leaves offerDiscount at 0.
                if (settingsCursor.getInt(settingsCursor.getColumnIndex("customer_discount_status")) == 0) {
                    if (discount > 0 || productOfferDiscount > 0) {
                        // The original rate is struck through only when some discount or offer
                        // applies, so a full-price product shows just the final price.
                        productContentRowBinding.strikeText.setText(String.format(getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(currencySymbol), decimalFormat.format(rate)));
                        productContentRowBinding.strikeText.setPaintFlags(productContentRowBinding.strikeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        productContentRowBinding.strikeText.setVisibility(View.VISIBLE);
                    } else {
                        productContentRowBinding.strikeText.setVisibility(View.GONE);
                    }

                    if (discount > 0) {
                        productContentRowBinding.discountText.setText(String.format(getString(R.string.string_format_for_discount), discount));
                        productContentRowBinding.discountText.setVisibility(View.VISIBLE);
                    } else {
                        productContentRowBinding.discountText.setVisibility(View.GONE);
                    }
                    // Kept in a field because the image pager reads it when it builds pages, after
                    // onCreate has run.
                    offerDiscount = productOfferDiscount;
                    productContentRowBinding.finalPriceText.setText(String.format(getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(currencySymbol), decimalFormat.format(finalRate)));
                }

                // The brand row needs both the multi-brand setting at 1 and a non-null brand
                // column; otherwise the whole row is hidden.
                if (settingsCursor.getInt(settingsCursor.getColumnIndex("enable_multi_brand")) == 1 && !productCursor.isNull(productCursor.getColumnIndex("brand")))
                    productContentRowBinding.brandText.setText(productCursor.getString(productCursor.getColumnIndex("brand")));
                else
                    productContentRowBinding.brandRow.setVisibility(View.GONE);
                settingsCursor.close();
            } else {
                // Without a settings row the final price is still shown while strike price and
                // discount text are hidden. The stock and brand rows keep their layout visibility.
                productContentRowBinding.finalPriceText.setText(String.format(getString(R.string.string_two_digit_rounding_amount_with_currency_sign), Html.fromHtml(currencySymbol), decimalFormat.format(finalRate)));
                productContentRowBinding.discountText.setVisibility(View.GONE);
                productContentRowBinding.strikeText.setVisibility(View.GONE);
            }
            // The content row goes first in descriptionLayout; description rows and attributes are
            // appended after it.
            binding.descriptionLayout.addView(productContentRowBinding.getRoot());
            productCursor.close();
        }

        // Images with status 0 for this product, ordered default image first; null URLs are
        // skipped.
        Cursor productImageCursor = getContentResolver().query(CALBEBEXContentProvider.productImageUri, new String[]{"url"}, "product_id = ? AND status = ? ", new String[]{"" + productId, "0"}, "is_default DESC ");
        if (productImageCursor != null) {
            while (productImageCursor.moveToNext()) {
                if (!productImageCursor.isNull(productImageCursor.getColumnIndex("url")))
                    imageUrls.add(productImageCursor.getString(productImageCursor.getColumnIndex("url")));
            }
            productImageCursor.close();
            binding.viewPager.setAdapter(new ImagePagerAdapter());
        }

        // When the query gives no rows, a single placeholder name is added so the pager, the
        // indicator array and the preview screen each have one entry. Its page uses the same
        // placeholder and error drawables as any other image.
        if (productImageCursor == null || productImageCursor.getCount() < 1) {
            imageUrls.add("imagenotfound");
            binding.viewPager.setAdapter(new ImagePagerAdapter());
        }

        // One indicator per image; position 0 is marked selected to match the pager's first page.
        pageIndicatorImage = new ImageView[imageUrls.size()];
        LinearLayout.LayoutParams indicatorParams;
        // Adding page indicator
        // Created array of imageviews to indicate pages
        for (int i = 0; i < imageUrls.size(); i++) {
            pageIndicatorImage[i] = new ImageView(this);
            pageIndicatorImage[i].setImageResource(R.drawable.page_indicator_non_selected);
            indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.setMargins(4, 0, 4, 0);
            binding.pagerContainer.addView(pageIndicatorImage[i], indicatorParams);
        }
        pageIndicatorImage[0].setImageResource(R.drawable.page_indicator_selected);
        // Descriptions with status 0 in provider order. A row whose title and description are both
        // empty is dropped, and a present description is rendered as HTML.
        Cursor productdescCursor = getContentResolver().query(CALBEBEXContentProvider.productDescriptionUri, new String[]{"title", "description",}, "product_id = ? AND status = ?", new String[]{"" + productId, "0"}, null);
        if (productdescCursor != null && productdescCursor.getCount() > 0) {
            while (productdescCursor.moveToNext()) {
                SubProductDetailDescBinding subProductDetailDescBinding = DataBindingUtil.inflate(LayoutInflater.from(ProductDetailActivity.this), R.layout.row_product_detail_description, null, false);
                String name = productdescCursor.getString(productdescCursor.getColumnIndex("title"));
                String description = productdescCursor.getString(productdescCursor.getColumnIndex("description"));
                if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(description)) {
                    if (!TextUtils.isEmpty(name))
                        subProductDetailDescBinding.nameText.setText(name);
                    else
                        subProductDetailDescBinding.nameText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(description))
                        subProductDetailDescBinding.valueText.setText(Html.fromHtml(description));
                    else
                        subProductDetailDescBinding.valueText.setVisibility(View.GONE);
                    binding.descriptionLayout.addView(subProductDetailDescBinding.getRoot());
                }
            }
            productdescCursor.close();
        }

        // Only page selection matters here: all dots are reset, then the current one is marked.
        // Moving to page 2 of 3 leaves dots 0 and 1 unselected.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    pageIndicatorImage[i].setImageResource(R.drawable.page_indicator_non_selected);
                }
                pageIndicatorImage[position].setImageResource(R.drawable.page_indicator_selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Runs last, so whatever it adds to descriptionLayout follows the content and description
        // rows.
        AttributeFragment.populateAttributes(activityContext, "product", productId, "reference_id", binding.descriptionLayout);
    }

    /**
     * The base context passes through LocaleContextWrapper.wrap before the activity uses it, so
     * resources resolve through the wrapped context.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * Every menu item, including the up arrow enabled in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one image page per entry in imageUrls; each page's root view doubles as the key
     * object the pager tracks.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root itself, so matching a view to its key is a
            // plain equality check.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ProductItemBinding productItemBinding = BindingInflater.inflateBinding(container, R.layout.product_detail_imageview, container, false);
            // The URL is the upload base, the tenant folder, "product/medium/" and the image name,
            // concatenated with no separator added between the base and uploadFolder.
            RequestCreator imageRequest = Picasso.get().load(ApiClient.getUploadUrl(activityContext) + uploadFolder + "product/medium/" + imageUrls.get(position));
            // fit with centerCrop fills the image view and crops any overflow; the no-image
            // drawable shows while loading and when loading fails.
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.placeholder(R.drawable.ic_no_image);
            imageRequest.error(R.drawable.ic_no_image);
            imageRequest.into(productItemBinding.productDetailImage, null);
            // The offer badge shows the percentage only when it is above 0; the new badge needs
            // isNew to be exactly 1.
            if (offerDiscount > 0) {
                productItemBinding.offerTextFrame.setVisibility(View.VISIBLE);
                productItemBinding.offerProductText.setText(String.format(getApplicationContext().getString(R.string.string_format_for_offer_discount), offerDiscount));
            }
            if (isNew == 1)
                productItemBinding.newProductImage.setVisibility(View.VISIBLE);
            productItemBinding.productDetailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full list and the product name go to the preview, which opens on its
                    // first image whichever page was tapped.
                    startActivity(new Intent(ProductDetailActivity.this, ProductImagePreviewActivity.class)
                            .putExtra("product_image", imageUrls)
                            .putExtra("name", productName));
                }
            });
            // The page must be added to the container here; the same root is returned as its key.
            container.addView(productItemBinding.getRoot());
            return productItemBinding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast relies on the page layout's root being a RelativeLayout.
            container.removeView((RelativeLayout) object);
        }
    }
}
