/*
 * Stores a complaint row's text views and container as final fields that a subclass hands in once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a complaint row: title, subtitle and action text views inside a RelativeLayout container.
 */
public abstract class ComplaintRowBinding extends ViewDataBinding {
    /**
     * Arguments are positional. The third text view, passed after the RelativeLayout, becomes
     * actionTextView.
     */
    public ComplaintRowBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, RelativeLayout relativeLayout, AppCompatTextView appCompatTextView3, LinearLayout linearLayout) {
        super(obj, view, i);
        // Fields are assigned by position: the first text view becomes the title and the second
        // the subtitle.
        this.titleTextView = appCompatTextView;
        this.subtitleTextView = appCompatTextView2;
        this.containerLayout = relativeLayout;
        this.actionTextView = appCompatTextView3;
    }
    /**
     * These are declared after the constructor; Java lets final fields be assigned there
     * regardless of where they appear in the source.
     */
    public final AppCompatTextView titleTextView;
    public final AppCompatTextView subtitleTextView;
    public final AppCompatTextView actionTextView;
    public final RelativeLayout containerLayout;
}
