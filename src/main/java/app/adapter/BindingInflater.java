/*
 * Inflates a data-binding layout with a LayoutInflater taken from the parent's context, giving
 * adapters a typed binding in one call.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingInflater {
    public static <T extends ViewDataBinding> T inflateBinding(ViewGroup parent, int layoutId, ViewGroup container, boolean shouldAttachToParent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, container, shouldAttachToParent);
    }
}
