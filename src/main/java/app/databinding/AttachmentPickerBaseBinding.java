/*
 * Abstract data-binding base that keeps references to three ConstraintLayout containers handed in
 * by a subclass constructor, which finds them in an inflated layout and passes the binding
 * component, root view and local field count straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AttachmentPickerBaseBinding extends ViewDataBinding {
    /**
     * Fixed at zero by the static block below; as a static final field it gets exactly that one
     * assignment and cannot be set anywhere else.
     */
    public static final int defaultFlag;
    public final ConstraintLayout clCapture;
    public final ConstraintLayout clFiles;
    public final ConstraintLayout clImages;

    static {
        defaultFlag = 0;
    }

    public AttachmentPickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout clCapture, ConstraintLayout clFiles,
                                       ConstraintLayout clImages, ImageView imgCapture,
                                       ImageView imgFiles, ImageView imgImages, Toolbar toolBar,
                                       TextView tvCapture, TextView txtFiles, TextView txtImages) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCapture = clCapture;
        this.clFiles = clFiles;
        this.clImages = clImages;
    }

}
