/*
 * Static helpers for views with shape backgrounds. They pick a shape delegate by shadow mode and
 * build a US-English date-time formatter from DateFormat style constants. They also push a ripple
 * radius or a summed ancestor elevation into a ShapeDrawable's state, calling updateShape only
 * when the stored value actually changes.
 */
package ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import app.shape.ShapeDelegateApi21;
import app.shape.ShapeDelegateBase;
import app.shape.ShapeDrawable;
import app.shape.ShapeHelper;

import app.text.StringFormats;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.WeakHashMap;

import app.view.ViewExtension;
import app.view.ViewSupport;

import app.ripple.RippleState;

import app.checks.KotlinChecks;

public class ViewUtils {

  public static KotlinChecks createDelegate(int shadowCompatMode) {
    switch (shadowCompatMode) {
      case 0:
        return new ShapeDelegateBase();
      case 1:
        return new ShapeDelegateApi21();
    }
    // Any mode other than 0 or 1 gets the base delegate, the same as mode 0.
    return new ShapeDelegateBase();
  }

  /** Returns a formatter based on the DateFormat styles. */
  public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
    StringBuilder skeletonFormat = new StringBuilder();
    switch (dateStyle) {
      case DateFormat.FULL:
        // FULL adds the weekday and falls through to LONG, so FULL date with SHORT time gives the
        // pattern "EEEE, MMMM d, yyyy h:mm a".
        skeletonFormat.append("EEEE, ");
        // Fallthrough
      case DateFormat.LONG:
        skeletonFormat.append("MMMM d, yyyy");
        break;
      case DateFormat.MEDIUM:
        skeletonFormat.append("MMM d, yyyy");
        break;
      case DateFormat.SHORT:
        skeletonFormat.append("M/d/yy");
        break;
      default:
        throw new IllegalArgumentException(StringFormats.concat("Unknown DateFormat style: ", dateStyle));
    }

    skeletonFormat.append(" ");

    switch (timeStyle) {
      case DateFormat.FULL:
      case DateFormat.LONG:
        skeletonFormat.append("h:mm:ss a z");
        break;
      case DateFormat.MEDIUM:
        skeletonFormat.append("h:mm:ss a");
        break;
      case DateFormat.SHORT:
        skeletonFormat.append("h:mm a");
        break;
      default:
        throw new IllegalArgumentException(StringFormats.concat("Unknown DateFormat style: ", timeStyle));
    }

    // The pattern is fixed, and Locale.US keeps month, weekday and AM/PM names in English whatever
    // the device locale is.
    return new SimpleDateFormat(skeletonFormat.toString(), Locale.US);
  }

  public static void setRippleRadius(View v, float radius) {
    Drawable d = v.getBackground();
    // Backgrounds that are not ShapeDrawable are left untouched. The exact float comparison below
    // means only a changed radius triggers a reshape.
    if (d instanceof ShapeDrawable) {
      ShapeDrawable shapeDrawable = (ShapeDrawable) d;
      ShapeDrawable.State state = shapeDrawable.state;
      if (state.radius != radius) {
        state.radius = radius;
        shapeDrawable.updateShape();
      }
    }
  }


  public static void updateRippleOffset(View view, ShapeDrawable background) {
    RippleState rippleState = background.state.rippleState;
    // Without an enabled ripple state, the offset is neither computed nor stored.
    if (rippleState != null && rippleState.enabled) {
      float rippleOffset = 0;
      ViewParent parent = view.getParent();
      // Sum up the elevation of every parent view
      while (parent instanceof View) {
        View parentView = (View) parent;
        WeakHashMap<View, ViewExtension> extensions = ViewSupport.extensions;
        rippleOffset += ViewSupport.Impl.getElevation(parentView);
        parent = parentView.getParent();
      }
      ShapeDrawable.State state = background.state;
      if (state.rippleOffset != rippleOffset) {
        state.rippleOffset = rippleOffset;
        background.updateShape();
      }
    }
  }

  /** Builds a default ShapeHelper. */
  public static ShapeHelper createDefaultHelper() {
    return new ShapeHelper(0);
  }
}
