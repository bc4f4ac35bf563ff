/*
 * Abstract data-binding base for a file list row. It stores the icon, name, size and error text
 * views, a SmoothCheckBox and the FrameLayout around it as passed by a subclass, and sends the
 * binding component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.ixdato.calbebex.utils.filepicker.views.SmoothCheckBox;

public abstract class FileItemBaseBinding extends ViewDataBinding {
    /**
     * Fixed at zero by the static block; as a static final field it has exactly that one
     * assignment.
     */
    public static final int defaultFlag;
    public final SmoothCheckBox checkBox;
    public final TextView error;
    public final TextView fileName;
    public final ImageView icon;
    public final TextView size;

    public final FrameLayout frameSelection;

    static {
        defaultFlag = 0;
    }

    public FileItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Barrier barrier, SmoothCheckBox checkBox, TextView error,
                               TextView fileName, FrameLayout frameSelection, ImageView icon,
                               TextView size) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.error = error;
        this.fileName = fileName;
        this.icon = icon;
        this.size = size;
        this.frameSelection = frameSelection;
    }

}
