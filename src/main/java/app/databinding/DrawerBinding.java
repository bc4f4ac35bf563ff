/*
 * Holds the drawer layout and its navigation view for a layout with a side drawer. A generated
 * subclass passes both in through the constructor, and callers read them from the final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBinding extends ViewDataBinding {
    public DrawerBinding(Object obj, View view, int i, DrawerLayout drawerLayout, NavigationView navigationView) {
        super(obj, view, i);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;
}
