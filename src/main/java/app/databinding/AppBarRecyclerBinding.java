/*
 * Exposes the RecyclerView and Toolbar of a layout with an app bar over a list. Both are set once
 * in the constructor, after ViewDataBinding has taken the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
    /**
     * It is assigned in the static block rather than at its declaration, so it is not a
     * compile-time constant and reads of it are not inlined into other classes.
     */
    public static final int DEFAULT_VALUE;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    static {
        DEFAULT_VALUE = 0;
    }
}
