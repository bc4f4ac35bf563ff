/*
 * Builds a report date-range screen binding on the AddAttributeBinding base. A toolbar include
 * under the root LinearLayout fills slot 1, and the from-date and to-date inputs with their
 * layouts, an error text and a generate button are found by id in slots 2 to 7. The constructor
 * adopts the toolbar binding, and each lifecycle method handles its own flag and then the
 * toolbar's.
 */
package app.databinding;

import android.view.View;

import in.calbebex.customer.R;

public class ReportGenerateBindingImpl extends AddAttributeBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final android.util.SparseIntArray viewIndexes;
    static {
        // Eight slots: root 0, toolbar 1 and id-mapped views 2 to 7.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The toolbar include sits inside the root at slot 0 and its binding, inflated from
        // R.layout.toolbar, goes to slot 1.
        includedLayouts.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {R.layout.toolbar});
        viewIndexes = new android.util.SparseIntArray();
        viewIndexes.put(R.id.report_generate_from_date_text_input_layout, 2);
        viewIndexes.put(R.id.report_generate_from_date_edit_text, 3);
        viewIndexes.put(R.id.report_generate_to_date_text_input_layout, 4);
        viewIndexes.put(R.id.report_generate_to_date_edit_text, 5);
        viewIndexes.put(R.id.report_generate_report_error_text_view, 6);
        viewIndexes.put(R.id.report_generate_button, 7);
    }

    public ReportGenerateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexes));
    }
    private ReportGenerateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count; the base takes the button from slot 7 first, then the
        // from-date edit text (3) before its layout (2), the error text (6), the to-date edit text
        // (5) before its layout (4), and the toolbar (1) last.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (AppBarToolbarBaseBinding) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // the included toolbar binding reports to this binding as its container
        if (this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
        // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is bit 1, one above the single local-field bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it is invalidated too before the rebind request.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar makes this binding pending as well.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's own flag has been cleared.
        executeBindingsOn(toolbar);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
