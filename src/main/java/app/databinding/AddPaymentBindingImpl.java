/*
 * Builds the payment-screen binding from an inflated view tree. A static table says which slots
 * hold included layouts and which view ids map to which slots, mapBindings fills a sixteen-slot
 * array from the tree, and the private constructor casts each slot into the base class's fields.
 * Afterwards it adopts the two included bindings, tags the root with itself and marks everything
 * dirty. No expressions are bound, so a binding pass only clears the dirty flags and forwards to
 * the toolbar and currency-rate bindings.
 */
package app.databinding;

import android.view.View;

import in.calbebex.customer.R;

public class AddPaymentBindingImpl extends AddPaymentBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes;
    static {
        // Sixteen matches the count passed to mapBindings below: slots 0 and 1 are tagged views, 2
        // and 3 the included layouts, and 4 to 15 the id-mapped views.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The include tagged toolbar sits inside the view at slot 0; its binding is inflated from
        // R.layout.toolbar and stored in slot 2.
        includedLayouts.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The currency-rate include lives under slot 1 and lands in slot 3, which is why slot 1, a
        // ConstraintLayout with no entry in the id table, is still mapped.
        includedLayouts.setIncludes(1, 
            new String[] {"layout_currency_conversation_rate"},
            new int[] {3},
            new int[] {R.layout.layout_currency_conversation_rate});
        // Maps each view id to its slot; a view whose id is missing here is not collected.
        viewIndexes = new android.util.SparseIntArray();
        viewIndexes.put(R.id.pc_scrollview, 4);
        viewIndexes.put(R.id.pc_container_layout, 5);
        viewIndexes.put(R.id.pc_til_date, 6);
        viewIndexes.put(R.id.pc_date_edit_text, 7);
        viewIndexes.put(R.id.pc_til_amount, 8);
        viewIndexes.put(R.id.pc_amount_edit_text, 9);
        viewIndexes.put(R.id.pc_spinner_hint_text_view, 10);
        viewIndexes.put(R.id.pc_payment_type_spinner, 11);
        viewIndexes.put(R.id.pc_payment_type_empty_text_view, 12);
        viewIndexes.put(R.id.pc_description, 13);
        viewIndexes.put(R.id.pc_description_edit_text, 14);
        viewIndexes.put(R.id.pc_attribute_view, 15);
    }

    public AddPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns the filled array; it is computed in a separate
        // constructor because Java requires the this(...) call to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIndexes));
    }
    private AddPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: pc_amount_edit_text is slot
        // 9 and becomes amountEditText, while pc_date_edit_text is slot 7 and becomes
        // dateEditText; the 2 is the local field count.
        super(bindingComponent, root, 2
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (AppBarToolbarBaseBinding) bindings[2]
            , (AbstractPriceBinding) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Spinner) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        // mapBindings locates views through their tags, so the tags are cleared only after
        // mapping, leaving them free for other use.
        this.coordinatorLayout.setTag(null);
        // the included layout bindings report to this binding as their container
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        if (this.currencyConversionRate != null) {
            setContainedBinding(this.currencyConversionRate);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is how DataBindingUtil
        // finds it again from the view.
        root.setTag(R.id.dataBinding, this);
        // Leaves a full rebind pending from the start, replacing the all-ones initial flag value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, the first bit above the two local-field slots passed to super;
                // assigning it rather than OR-ing also drops any bits left from before.
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own flags, so they are invalidated explicitly before the
        // rebind is requested.
        toolbar.invalidateAll();
        currencyConversionRate.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in an included binding counts as pending here, since executeBindings is
        // what drives the included bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (currencyConversionRate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This layout binds nothing of its own, so clearing the flags is the whole local pass.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work through this binding, toolbar first.
        executeBindingsOn(toolbar);
        executeBindingsOn(currencyConversionRate);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
