/*
 * A Runnable that works on state held by a MenuTintHelper: its menu, parentView, iconColor and
 * iconView. It first walks the menu's items and any submenu items, calling isActionButton and
 * hasSubMenu. Then, when a colour is set, it finds an icon view under the parent view, stores it
 * on the helper and applies the colour as a filter.
 */
package app.alerts;

import android.app.Activity;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.ImageView;

import java.util.Objects;

public class MenuTintTask implements Runnable {

    public final MenuTintHelper holder;
    public final Activity activity;

    public MenuTintTask(MenuTintHelper holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        int size = holder.menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = this.holder.menu.getItem(i);
            if (!MenuTintHelper.isActionButton(item)) {
                Objects.requireNonNull(this.holder);
                Objects.requireNonNull(this.holder);
            }

            if (item.hasSubMenu()) {
                SubMenu subMenu = item.getSubMenu();
                for (int y = 0; y < subMenu.size(); y++) {
                    subMenu.getItem(y);
                    Objects.requireNonNull(this.holder);
                    Objects.requireNonNull(this.holder);
                }
            }
        }

        // The lookup result is stored on the holder even when it is null, which overwrites any
        // earlier icon view. No tint is applied in that case.
        if (this.holder.iconColor != null) {
            this.holder.iconView = MenuTintHelper.findIconView(activity, holder.parentView);
            ImageView iconView = this.holder.iconView;
            if (iconView != null) {
                Integer iconColor = this.holder.iconColor;
                if (iconColor != null) {
                    iconView.setColorFilter(iconColor.intValue());
                }
            }
        }
    }
}
