/*
 * Concrete binding for a sales-return confirmation screen. The public constructor asks
 * ViewDataBinding.mapBindings to walk the root view into a 16-slot array, guided by the static
 * include and ID tables. The private constructor then casts those slots into the base class's
 * fields. The included toolbar binding is registered as a contained child, so executeBindings,
 * hasPendingBindings and invalidateAll each forward to it. mDirtyFlags is the only local state,
 * and it is read and written under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.calbebex.customer.R;

public class ConfirmSalesReturnBinding extends ConfirmSalesReturnBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexes;
    static {
        // Slot 0 is the root LinearLayout. setIncludes(0, ...) records that this root contains the
        // "toolbar" include, whose binding lands in slot 1 and is inflated from R.layout.toolbar.
        // The size 16 must match the count passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        // Maps each view ID to a fixed slot from 2 to 15. mapBindings places each found view at
        // that index, so the casts in the private constructor depend on these numbers.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.confirm_sales_return_date_text_view, 2);
        viewIndexes.put(R.id.confirm_sales_return_customer_text_view, 3);
        viewIndexes.put(R.id.confirm_sales_return_brand_title, 4);
        viewIndexes.put(R.id.confirm_sales_return_brand_text_view, 5);
        viewIndexes.put(R.id.confirm_sales_return_owner_title, 6);
        viewIndexes.put(R.id.confirm_sales_return_owner_text_view, 7);
        viewIndexes.put(R.id.confirm_sales_return_attribute_view, 8);
        viewIndexes.put(R.id.confirm_sales_return_product_list_layout, 9);
        viewIndexes.put(R.id.confirm_sales_return_product_list, 10);
        viewIndexes.put(R.id.confirm_sales_return_product_tax_view, 11);
        viewIndexes.put(R.id.confirm_sales_return_final_amount_text_view, 12);
        viewIndexes.put(R.id.confirm_sales_return_product_total_unit_view, 13);
        viewIndexes.put(R.id.confirm_sales_return_product_empty_view, 14);
        viewIndexes.put(R.id.confirm_sales_return_continue_button, 15);
    }
    public ConfirmSalesReturnBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewIndexes));
    }
    private ConfirmSalesReturnBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, slot 8 becomes the first LinearLayout argument and slot 1 the toolbar binding,
        // passed last.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Button) bindings[15]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[14]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[13]
            , (AppBarToolbarBaseBinding) bindings[1]
            );
        // the included toolbar binding is owned by this binding
        androidx.databinding.ViewDataBinding childBinding = this.toolbarLayout;
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing this binding under R.id.dataBinding on the root view ties the view back to its
        // binding object.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field and the child are set, so the first scheduled rebind sees a
        // complete binding.
        invalidateAll();
    }
    /**
     * Bit flags of pending work. The starting value of -1 sets every bit until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Flags are cleared under the lock before the toolbar pass. An invalidation
                // arriving during that pass therefore sets new bits instead of being wiped out
                // afterwards.
                mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in the included toolbar count as pending for this screen too, even when
        // its own flags are zero.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks this binding dirty, invalidates the toolbar child as well, then asks for a
                // rebind.
                mDirtyFlags = 0x2L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
