/*
 * Base type for a binding with title and subtitle LetterSpacingTextView fields. The constructor
 * forwards the component, root and local field count to ViewDataBinding and assigns the two text
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.LetterSpacingTextView;

public abstract class AbstractLetterSpacingBinding extends ViewDataBinding {
    @NonNull
    public final LetterSpacingTextView titleView;
    
    @NonNull
    public final LetterSpacingTextView subtitleView;
    
    /**
     * titleView and subtitleView share a type, so argument order alone decides which field each
     * view lands in.
     */
    public AbstractLetterSpacingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, LetterSpacingTextView titleView,
        LetterSpacingTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
