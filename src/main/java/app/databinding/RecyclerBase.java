/*
 * Exposes one RecyclerView as a final public field of a ViewDataBinding subclass, set after the
 * base class is set up with the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBase extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;
    public RecyclerBase(Object _bindingComponent, View _root, int _localFieldCount,
                            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
