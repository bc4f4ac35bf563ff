/*
 * Binds the order confirmation screen. It has a root LinearLayout, an included toolbar layout
 * bound by its own AppBarToolbarBaseBinding, and eighteen id-mapped views, from a scroll view and
 * text fields to a product RecyclerView and a continue button. The public constructor maps the
 * tree into a 20-slot array. The private one casts the slots into ConfirmOrderBinding's fields,
 * adopts the toolbar binding as a child and marks everything dirty. invalidateAll(),
 * hasPendingBindings() and executeBindings() each act on this binding's flag first and then on the
 * toolbar binding, so the two are reset, checked and rebound together. No view of the screen gets
 * a value set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

public class ConfirmOrderBindingImpl extends ConfirmOrderBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 20 binding slots, because include data is stored per slot of the view that
        // contains the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits inside the view in slot 0, the root. Its binding goes into slot 1 and
        // is inflated from R.layout.toolbar, matched by the tag name toolbar.
        sIncludes.setIncludes(
            0
            , new String[] {"toolbar"}
            , new int[] {1}
            , new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirm_order_nested_scrollview, 2);
        sViewsWithIds.put(R.id.confirm_order_title, 3);
        sViewsWithIds.put(R.id.confirm_order_date_title, 4);
        sViewsWithIds.put(R.id.confirm_order_date_text_view, 5);
        sViewsWithIds.put(R.id.confirm_order_customer_name_title, 6);
        sViewsWithIds.put(R.id.confirm_order_customer_text_view, 7);
        sViewsWithIds.put(R.id.confirm_order_brand_title, 8);
        sViewsWithIds.put(R.id.confirm_order_brand_text_view, 9);
        sViewsWithIds.put(R.id.confirm_order_owner_title, 10);
        sViewsWithIds.put(R.id.confirm_order_owner_text_view, 11);
        sViewsWithIds.put(R.id.confirm_order_attribute_view, 12);
        sViewsWithIds.put(R.id.confirm_order_product_list_layout, 13);
        sViewsWithIds.put(R.id.confirm_order_product_list, 14);
        sViewsWithIds.put(R.id.confirm_order_product_tax_view, 15);
        sViewsWithIds.put(R.id.confirm_order_final_amount_text_view, 16);
        sViewsWithIds.put(R.id.confirm_order_product_total_unit_view, 17);
        sViewsWithIds.put(R.id.confirm_order_product_empty_view, 18);
        sViewsWithIds.put(R.id.confirm_order_continue_button, 19);
    }

    public ConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the toolbar binding, and slots 2 to 19 the views in
        // sViewsWithIds. 20 is one past the highest index, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 local field, so invalidateAll() sets 0x2 (1 << 1), the bit above it. Casts follow
        // ConfirmOrderBinding's parameter order, and the toolbar binding comes last, from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (AppBarToolbarBaseBinding) bindings[1]
            );
        // Clears the layout tag on the root that mapBindings matched it by.
        this.rootLayout.setTag(null);
        // The null check happens only here. invalidateAll(), hasPendingBindings() and executeBindings() below call toolbarLayout directly
        // and assume it exists.
        if (this.toolbarLayout != null) {
            // Makes this binding the toolbar binding's container, so rebind requests from the
            // toolbar are routed through this binding.
            setContainedBinding(this.toolbarLayout);
        }
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        // Runs after the toolbar is adopted, because invalidateAll() also resets the toolbar
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding is reset before this binding schedules its own pass.
        toolbarLayout.invalidateAll();
        // Asks for a later pass that runs executeBindings(), rather than binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear. The answer then depends on whether
        // the toolbar binding still has work.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared before the toolbar binding's executeBindingsInternal() runs.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
