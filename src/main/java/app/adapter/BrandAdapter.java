/*
 * Shows brands in a RecyclerView, each row with the name, its first letter and a product count,
 * and lets a BrandFilter narrow the rows by name. brands holds the full list and filteredBrands
 * holds the rows on screen. getItemCount and onBindViewHolder read only filteredBrands, which
 * BrandFilter replaces when it publishes. A tap on a row runs a BrandProductClickListener that
 * carries that brand's values and the adapter's moduleName.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdato.calbebex.model.brand.Brand;
import com.ixdato.calbebex.ui.BrandListActivity;

import app.databinding.AbstractBrandProfileBinding;

import in.calbebex.customer.R;

import java.util.ArrayList;

public class BrandAdapter extends RecyclerView.Adapter implements Filterable {

    public ArrayList<Brand> brands;
    public ArrayList<Brand> filteredBrands;
    public Context context;
    public BrandListActivity activity;
    public String moduleName;

    public BrandAdapter(Context context, BrandListActivity activity, ArrayList<Brand> brands, String moduleName) {
        this.activity = activity;
        this.brands = brands;
        this.context = context;
        this.moduleName = moduleName;
        this.filteredBrands = new ArrayList<>();
        // filteredBrands ends up pointing at the same list object as brands, so the full list is
        // shown until a filter result is published.
        this.filteredBrands = brands;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractBrandProfileBinding binding = BindingInflater.inflateBinding(parent, R.layout.row_brand_list_layout, parent, false);
        return new BrandViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        Brand brand = filteredBrands.get(position);

        final String brandId = String.valueOf(brand.getId());
        final int productCount = brand.getProductCount();
        final String brandName = brand.getName();
        final String orderToId = brand.getAbOrderToId();
        final String orderToName = brand.getAbOrderToName();

        brandViewHolder.binding.brandNameView.setText(brandName);
        // The letter badge takes the first non-space character of the name, so the name must be
        // non-null and hold at least one non-whitespace character; for "  Acme" it shows "A".
        brandViewHolder.binding.letterView.setText(String.valueOf(brandName.trim().charAt(0)));
        brandViewHolder.binding.productCountView.setText(String.format("%s products", String.valueOf(productCount)));
        // Values are copied into a new listener on each bind, so a recycled row always opens the
        // brand it currently shows.
        brandViewHolder.binding.brandLayout.setOnClickListener(new BrandProductClickListener(this, brandId, brandName, orderToId, orderToName));
    }

    @Override
    public int getItemCount() {
        return filteredBrands.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new BrandFilter, and every one of them works on this adapter's
        // shared lists.
        return new BrandFilter(this);
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        public AbstractBrandProfileBinding binding;

        public BrandViewHolder(AbstractBrandProfileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
