/*
 * Shows a product's images full screen in a swipeable pager of zoomable views, taking the image
 * names and product name from the launching intent. onCreate sets the toolbar title, the pager
 * adapter and one dot indicator per image, and a page-change listener keeps exactly one dot
 * selected. Tapping an image toggles immersive full screen together with the action bar.
 */
package com.ixdato.calbebex.ui.product;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdato.calbebex.utils.TouchImageView;

import com.ixdato.calbebex.network.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import in.calbebex.customer.R;

import java.util.ArrayList;

import app.util.UserPreferences;

public class ProductImagePreviewActivity extends AppCompatActivity {

    /**
     * Index of the page the pager opens on; its dot starts selected.
     */
    public static final int FIRST_POSITION = 0;
    /**
     * Image names from the product_image extra; the indicator array and the adapter count both
     * follow its size.
     */
    public ArrayList<String> imageNames;
    public ImageView[] indicatorViews;
    public String uploadFolder;
    public Context context;
    public String productName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_image_preview);
        context = this.getApplicationContext();
        // Tenant folder that sits between the upload base URL and the image path.
        uploadFolder = UserPreferences.getTenant(context);

        if (getIntent() != null) {
            imageNames = getIntent().getStringArrayListExtra("product_image");
            productName = getIntent().getStringExtra("name");
        }

        int size = imageNames.size();

        View productImagePreviewToolBar = findViewById(R.id.product_image_preview_toolbar);
        setSupportActionBar((Toolbar) productImagePreviewToolBar.findViewById(R.id.toolbar));
        TextView toolbarTitle = productImagePreviewToolBar.findViewById(R.id.toolbar_title_textview);
        // Falls back to the default preview title when no name extra was sent.
        toolbarTitle.setText(productName != null ? productName : getString(R.string.product_image_preview_title));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because the custom toolbar TextView shows the name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        LinearLayout size_indicator_layout = findViewById(R.id.preview_image_indicator);
        ViewPager imagePager = findViewById(R.id.image_preview_view_pager);

        imagePager.setAdapter(new PreviewPagerAdapter());

        indicatorViews = new ImageView[imageNames.size()];
        LinearLayout.LayoutParams indicatorParams;
        // Dots use the same 4 px side margins and drawables as the product detail pager.
        for (int i = 0; i < imageNames.size(); i++) {
            indicatorViews[i] = new ImageView(this);
            indicatorViews[i].setImageResource(R.drawable.page_indicator_non_selected);
            indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.setMargins(4, 0, 4, 0);
            size_indicator_layout.addView(indicatorViews[i], indicatorParams);
        }
        // Assumes at least one image name, since index 0 must exist.
        indicatorViews[FIRST_POSITION].setImageResource(R.drawable.page_indicator_selected);

        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Clears every dot, then selects the one for the new page, so exactly one stays
            // marked.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < imageNames.size(); i++) {
                    indicatorViews[i].setImageResource(R.drawable.page_indicator_non_selected);
                }
                indicatorViews[position].setImageResource(R.drawable.page_indicator_selected);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any menu item, including up, closes the preview.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * One zoomable page per image name; the page view itself is the key object.
     */
    public class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageNames.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView zoomableImage = (TouchImageView) LayoutInflater.from(context).inflate(R.layout.row_image_preview, container, false);
            // Loads from product/content/ rather than the product/medium/ folder used by the
            // detail pager, and applies no fit or crop.
            RequestCreator imageRequest = Picasso.get().load(ApiClient.getUploadUrl(context) + uploadFolder + "product/content/" + imageNames.get(position));
            imageRequest.placeholder(R.drawable.ic_no_image);
            imageRequest.error(R.drawable.ic_no_image);
            imageRequest.into(zoomableImage, null);
            container.addView(zoomableImage);
            zoomableImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggle immersive full screen and the action bar on each tap
                    int UI_options = getWindow().getDecorView().getSystemUiVisibility();
                    boolean is_visible = false;
                    // A set IMMERSIVE_STICKY flag marks the current state as full screen, so this
                    // tap shows the action bar; otherwise the bar is hidden.
                    if ((UI_options | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == UI_options) {
                        is_visible = true;
                    }
                    if (getSupportActionBar() != null) {
                        if (is_visible)
                            getSupportActionBar().show();
                        else
                            getSupportActionBar().hide();
                    }
                    // XOR flips all three flags together: from none set, a tap sets
                    // hide-navigation, fullscreen and immersive-sticky, and the next tap clears
                    // them again. Other UI flags are kept as they were.
                    int newUiOptions = UI_options;
                    newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
                    newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
                }
            });
            return zoomableImage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast matches the TouchImageView that instantiateItem returns.
            container.removeView(((TouchImageView) object));
        }
    }
}
