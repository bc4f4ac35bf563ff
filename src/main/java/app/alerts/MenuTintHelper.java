/*
 * Collects the menu, colour and window decor view in a holder instance. It then posts a
 * MenuTintTask to the decor view, so the task runs after the current layout pass, when the action
 * bar's views exist. findIconView is the depth-first search used to reach the overflow button;
 * isActionButton tells whether an item is shown as an action button.
 */
package app.alerts;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Tints the overflow ("more") icon of a screen's action bar in a list screen's accent colour. The
 * work runs in MenuTintTask once the menu's views are laid out.
 */
public class MenuTintHelper {

    public Menu menu;
    public Integer iconColor;
    /**
     * Not set by tintMenu; left for the task to fill.
     */
    public ImageView iconView;
    public View parentView;

    public static void tintMenu(Activity activity, Menu menu, int color) {
        MenuTintHelper holder = new MenuTintHelper();
        holder.menu = menu;
        holder.iconColor = color;
        holder.parentView = activity.getWindow().getDecorView();
        // Posting defers the work until the menu's views have been laid out; running it now could
        // find no overflow button.
        holder.parentView.post(new MenuTintTask(holder, activity));
    }

    public static boolean isActionButton(MenuItem item) {
        // Items that are not MenuItemImpl always count as not being action buttons.
        return item instanceof MenuItemImpl && ((MenuItemImpl) item).isActionButton();
    }

    /**
     * The overflow button under parent, or null when the action bar shows none.
     */
    public static ImageView findIconView(Activity activity, View parent) {
        // The overflow button is recognised by the simple name of its class, since it has no
        // public type to test against.
        if (parent instanceof ImageView && parent.getClass().getSimpleName().equals("OverflowMenuButton")) {
            return (ImageView) parent;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth-first, children in order; the first match is returned and the rest of the
                // tree is not searched.
                ImageView found = findIconView(activity, group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
