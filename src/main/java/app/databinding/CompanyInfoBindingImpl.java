package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.calbebex.customer.R;

/**
 * Binds a RelativeLayout root that includes the toolbar layout. executeBindings(), hasPendingBindings() and invalidateAll() dereference
 * toolbarBinding without a check, so it must be non-null; invalidateAll() already uses it inside the
 * constructor.
 */
public class CompanyInfoBindingImpl extends CompanyInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 12 is the same slot count later passed to m.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the toolbar binding cast in the constructor, so plain ids start at slot 2.
        sViewsWithIds.put(R.id.company_logo, 2);
        sViewsWithIds.put(R.id.company_name, 3);
        sViewsWithIds.put(R.id.company_address, 4);
        sViewsWithIds.put(R.id.company_top_line_view, 5);
        sViewsWithIds.put(R.id.company_phone_linearLayout, 6);
        sViewsWithIds.put(R.id.company_phone, 7);
        sViewsWithIds.put(R.id.company_bottom_line_view, 8);
        sViewsWithIds.put(R.id.company_email, 9);
        sViewsWithIds.put(R.id.company_website, 10);
        sViewsWithIds.put(R.id.company_powered_by, 11);
    }

    /**
     * -1 keeps hasPendingBindings() true until the first executeBindings().
     */
    public long mDirtyFlags = -1;

    public CompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here, where the plain bindings pass 0. invalidateAll() sets 2, the bit
        // just above it.
        super(bindingComponent, root, 1, (TextView) bindings[4], /* company_address */
                (View) bindings[8], /* company_bottom_line_view */
                (TextView) bindings[9], /* company_email */
                (ImageView) bindings[2], /* company_logo */
                (TextView) bindings[3], /* company_name */
                (TextView) bindings[7], /* company_phone */
                (LinearLayout) bindings[6], /* company_phone_linearLayout */
                (TextView) bindings[11], /* company_powered_by */
                (View) bindings[5], /* company_top_line_view */
                (TextView) bindings[10], /* company_website */ (AppBarToolbarBaseBinding) bindings[1]
                /* toolbar */);
        // initialize components
        // link the included toolbar binding to this one
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // clears the dirty flags and runs the included binding
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Called after this binding's flags are zeroed and outside the lock, so this monitor is
        // not held during the call.
        executeBindingsOn(toolbarBinding);
    }

    // true while this or the included binding has pending work
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Consulted only when this binding's own flags are 0, and read outside this monitor.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // marks this and the included binding dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 1 << 1, one bit above the single local field.
            mDirtyFlags = 2;
        }
        // Runs before requestRebind() and outside the lock.
        toolbarBinding.invalidateAll();
        requestRebind();
    }
}
