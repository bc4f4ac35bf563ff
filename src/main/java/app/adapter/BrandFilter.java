/*
 * Filters a BrandAdapter's brands by a case-insensitive name substring and swaps the result into
 * the adapter, switching the activity between its list and empty views. Android's Filter runs
 * performFiltering off the UI thread first, then publishResults applies the values it returned.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;

import com.ixdato.calbebex.model.brand.Brand;

import java.util.ArrayList;

public class BrandFilter extends Filter {

    public final BrandAdapter adapter;

    public BrandFilter(BrandAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence keywords) {
        // keywords must be non-null, as toString is called on it.
        String key = keywords.toString();
        FilterResults filterResults = new FilterResults();
        if(TextUtils.isEmpty(key)) {
            // An empty key returns the adapter's full list itself, not a copy.
            filterResults.values = adapter.brands;
        } else {
            ArrayList<Brand> brands = new ArrayList<>();
            for (Brand brand : adapter.brands) {
                // Both sides are lower-cased, so the key "ACM" matches "Acme Foods". Each call
                // builds a new list in the original order.
                if (brand.getName().toLowerCase().contains(key.toLowerCase())) {
                    brands.add(brand);
                }
            }
            filterResults.values = brands;
        }
        return filterResults;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence keywords, FilterResults results) {
        // This sets adapter.filteredBrands from results on the UI thread before notifying the
        // adapter. No match shows the empty layout in place of the list.
        adapter.filteredBrands = (ArrayList<Brand>) results.values;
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
