/*
 * Inflates two app layouts under Robolectric and checks, field by field, what the generated
 * bindings hold. Every layout goes through one inflate helper, which uses a themed FrameLayout as
 * the parent without attaching to it, so theme attributes resolve and each root stays free. The
 * filter test walks its includes with a shared assertIncluded check. The pending-bill test sets
 * every binding variable, forces the binding with executePendingBindings and reads the texts back,
 * partly by sibling position.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.json.JsonMapper;

import com.ixdato.calbebex.model.payment.PendingBills;

import in.calbebex.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.text.DecimalFormat;

/**
 * Layouts inflated through DataBindingUtil and the app's DataBinderMapperImpl: the binding class
 * the mapper builds, the view or included binding in each field, and the binding on the root.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutTest {
    /**
     * The ContextThemeWrapper with the app theme lets layouts that use theme attributes inflate;
     * the FrameLayout only supplies layout params.
     */
    private final ViewGroup parent = new android.widget.FrameLayout(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        // attachToParent is false, so each root comes back detached from parent; the cast to T is
        // unchecked, so a wrong binding type fails only at the caller's assignment.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
    }

    /** The filter screen: includes under the root and under its binding_1 container. */
    @Test
    public void includesHoldTheirOwnBindingsInsideTheHost() {
        AbstractSearchListBinding binding = inflate(R.layout.activity_my_filter);
        View root = binding.getRoot();

        // The variable is typed as AbstractSearchListBinding, yet for this layout the mapper must
        // hand back FilterBindingImpl exactly.
        assertSame(FilterBindingImpl.class, binding.getClass());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root, binding.rootLayout);
        assertEquals(R.id.filter_left_recycler_view, binding.recyclerView.getId());
        assertEquals(R.id.filter_right_recycler_view, binding.secondRecyclerView.getId());
        assertEquals(R.id.filter_right_recycler_view_container, binding.searchLayout.getId());
        assertEquals(R.id.filter_search_view, binding.searchView.getId());
        assertEquals(R.id.filter_empty_message_text_view, binding.titleView.getId());
        // searchLayout sits directly inside listLayout, which is also the parent the date and
        // price filter includes are checked against below.
        assertSame(binding.listLayout, binding.searchLayout.getParent());

        assertIncluded(binding, binding.toolbarBinding, ToolbarBindingImpl.class, root);
        assertIncluded(binding, binding.emptyView, EmptyViewBindingImpl.class, root);
        assertIncluded(binding, binding.dateFilter, FilterDateBinding.class, binding.listLayout);
        assertIncluded(binding, binding.priceFilter, PriceFilterBinding.class, binding.listLayout);
        assertEquals(R.id.toolbar, binding.toolbarBinding.toolbar.getId());
        assertEquals(R.id.filter_order_from_date, binding.dateFilter.filterFromDate.getId());
        assertEquals(R.id.filter_order_to_date, binding.dateFilter.filterToDate.getId());
        assertEquals(R.id.filter_minimum_price, binding.priceFilter.filterMinimumPrice.getId());
        assertEquals(R.id.filter_maximum_price, binding.priceFilter.filterMaximumPrice.getId());
    }

    /**
     * Four checks on one include: its generated class, that its root hangs under the expected
     * parent, that its own root is tagged with it, and, through the private mContainingBinding
     * field read by reflection, that it points back at the host binding.
     */
    private static void assertIncluded(ViewDataBinding host, ViewDataBinding included, Class<?> type, View parent) {
        assertSame(type, included.getClass());
        assertSame(parent, included.getRoot().getParent());
        assertSame(included, DataBindingUtil.getBinding(included.getRoot()));
        assertSame(host, ReflectionHelpers.getField(included, "mContainingBinding"));
    }

    /** A pending-bill row, bound by binding_N tags, filled as PendingBillsActivity fills it. */
    @Test
    public void taggedViewsShowWhatTheirSlotsAreBoundTo() {
        AbstractPendingBillBinding row = inflate(R.layout.row_pending_bills);
        PendingBills bill = new JsonMapper().fromJson("{\"bill_no\":\"INV-7\",\"due_date\":\"2025-01-20\","
                + "\"bill_amount\":1250.5,\"paid_amount\":250,\"pending_amount\":1000.5,\"overdue_days\":3}", PendingBills.class);
        // Amounts are formatted with this pattern, so 1250.5 is expected as 1250.50 and 250 as
        // 250.00 in the texts below.
        row.setDecimalFormat(new DecimalFormat("0.00"));
        // Both string slots get the same INR text, and every amount text below is expected to
        // begin with that prefix.
        row.setInvoiceNo("INR");
        row.setDate("INR");
        row.setPendingBills(bill);
        row.setPaidAmount(bill.getPaidAmount());
        row.setBalance(bill.getPendingAmount());
        // Bindings are applied lazily, so without this call the texts read below would still be
        // the layout's defaults.
        row.executePendingBindings();
        View root = row.getRoot();

        assertSame(PendingBillBindingImpl.class, row.getClass());
        assertSame(row, DataBindingUtil.getBinding(root));
        // The header has no binding field of its own, so it is reached through the parent of a
        // bound view and read by child index: 0 the bill number with a leading #, 1 the date view,
        // 2 the overdue days.
        ViewGroup header = (ViewGroup) row.decimalFormatView.getParent();
        assertEquals("#INV-7", text(header.getChildAt(0)));
        assertSame(row.dateView, header.getChildAt(1));
        assertEquals("3 days", text(header.getChildAt(2)));
        // These value views have no binding field, so each is found as the sibling right after its
        // title view.
        assertEquals("INR 1250.50", text(next(root.findViewById(R.id.pb_bill_amount_title))));
        assertEquals("INR 1000.50", text(next(root.findViewById(R.id.pb_pending_amount_title))));
        ViewGroup amounts = (ViewGroup) row.paidAmountView.getParent();
        assertEquals("INR 250.00", text(amounts.getChildAt(1)));
        assertEquals("INR 1000.50", text(amounts.getChildAt(3)));
        assertSame(row.invoiceNoView, amounts.getChildAt(4));
        assertEquals(R.id.pb_qty_edit_text, row.remarksEditText.getId());
        // The date text is checked only for the year of the bill's due_date, not for an exact
        // format.
        assertTrue(text(row.dateView).contains("2025"));
    }

    /**
     * Returns the sibling right after view; for the last child getChildAt gives null, and text
     * then fails on it.
     */
    private static View next(View view) {
        ViewGroup group = (ViewGroup) view.getParent();
        return group.getChildAt(group.indexOfChild(view) + 1);
    }

    /**
     * The cast is unchecked, so passing a view that is not a TextView fails with
     * ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
