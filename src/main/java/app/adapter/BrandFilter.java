package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;

import com.ixdato.calbebex.model.brand.Brand;

import java.util.ArrayList;

/**
 * Filters BrandAdapter by case-insensitive substring match on the brand name, then switches the
 * host activity between the list and the empty view.
 */
public class BrandFilter extends Filter {

    public final BrandAdapter adapter;

    public BrandFilter(BrandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence keywords) {
        String key = keywords.toString();
        // An empty query restores the full list. keywords must be non-null because toString() is
        // called on it.
        if(TextUtils.isEmpty(key)) {
            adapter.filteredBrands = adapter.brands;
        } else {
            ArrayList<Brand> brands = new ArrayList<>();
            for (Brand brand : adapter.brands) {
                if (brand.getName().toLowerCase().contains(key.toLowerCase())) {
                    brands.add(brand);
                }
            }
            adapter.filteredBrands = brands;
        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.filteredBrands;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence keywords, FilterResults results) {
        // This reads adapter.filteredBrands, which performFiltering set directly, and does not use
        // results. No match shows the empty layout in place of the list.
        adapter.notifyDataSetChanged();
        if(!adapter.filteredBrands.isEmpty()) {
            adapter.activity.binding.recyclerView.setVisibility(View.VISIBLE);
            adapter.activity.binding.emptyLayout.container.setVisibility(View.GONE);
        } else {
            adapter.activity.binding.recyclerView.setVisibility(View.GONE);
            adapter.activity.binding.emptyLayout.container.setVisibility(View.VISIBLE);
        }
    }
}
