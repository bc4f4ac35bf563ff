/*
 * Builds the rate dialog binding. mapBindings fills a ten-slot array with the ConstraintLayout
 * root and nine id-tagged views, including a Barrier. The private constructor casts each slot into
 * RateDialogBase's parameter order, clears the root tag, registers the binding on the root view
 * and requests a first rebind. After that, only mDirtyFlags changes, through invalidateAll() and
 * executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.calbebex.customer.R;

public class RateDialogBinding extends RateDialogBase {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dialog_rate_title, 1);
        viewIds.put(R.id.dialog_rate_from_price, 2);
        viewIds.put(R.id.dialog_rate_equal_text, 3);
        viewIds.put(R.id.dialog_rate_company_currency_edit_text_layout, 4);
        viewIds.put(R.id.dialog_rate_company_currency_edit_text, 5);
        viewIds.put(R.id.dialog_rate_company_currency_text, 6);
        viewIds.put(R.id.bottom_barrier, 7);
        viewIds.put(R.id.dialog_rate_example_conversion_text, 8);
        viewIds.put(R.id.btn_okay, 9);
    }

    public long mDirtyFlags = -1L;

    public RateDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is one above the largest slot (9, the okay button), so slot 9 exists in the returned
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    private RateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the base parameters: the barrier from 7, the
        // button from 9, the input from 5 and its layout from 4, then text views from 6, 3, 8, 2
        // and 1.
        super(bindingComponent, root, 0
            , (Barrier) bindings[7]
            , (Button) bindings[9]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
