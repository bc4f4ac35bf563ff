/*
 * Check box that can tint its button from theme colours and, when it has no text, draws the button
 * centred in its width. The constructor reads an explicit tint and two switches from styled
 * attributes; onAttachedToWindow applies the theme tint only if no tint is set, and onDraw shifts
 * both the drawing and the ripple hotspot.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import theme.ThemeOverlayUtils;

import ui.StyleableAttrs;

import in.calbebex.customer.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.internal.ViewUtils;

import com.google.android.material.resources.MaterialResources;

public class MaterialCheckBox extends AppCompatCheckBox {

  public boolean centerIfNoTextEnabled;

  public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;

  /**
   * Row order fixes the colour order in getMaterialThemeColorsTintList: enabled checked, enabled
   * unchecked, disabled checked, disabled unchecked.
   */
  public static final int[][] CHECKED_STATE_LIST =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    // The theme overlay wraps the context before the view is built, so getContext and the styled
    // lookups below resolve against it.
    super(
            ThemeOverlayUtils.applyThemeOverlay(
                context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
        attrs,
        R.attr.checkboxStyle);

    Context context2 = getContext();
    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context2,
            attrs,
            StyleableAttrs.SpinnerAttrs,
            R.attr.checkboxStyle,
            R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

    // Index 0 is an optional explicit button tint; indexes 2 and 1 give the theme-colour switch
    // (default false) and the centring switch (default true).
    if (attributes.hasValue(0)) {
      setButtonTintList(MaterialResources.getColorStateList(context2, attributes, 0));
    }

    useMaterialThemeColors =
        attributes.getBoolean(2, false);
    centerIfNoTextEnabled = attributes.getBoolean(1, true);

    // The TypedArray must be recycled once read and not used afterwards.
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An explicit tint from index 0 or a setter wins, because the theme tint is applied only while
    // no tint list is set.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Normal drawing unless centring is on and the text is null or empty.
    if (!(centerIfNoTextEnabled && TextUtils.isEmpty(getText()))) {
      super.onDraw(canvas);
      return;
    }

    Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this);

    if (buttonDrawable == null) {
      super.onDraw(canvas);
      return;
    }

    final int direction = ViewUtils.isLayoutRtl(this) ? -1 : 1;

    // Example: width 100 and drawable width 24 give (100 - 24) / 2 = 38, or -38 in RTL, shifting
    // left instead; integer division drops an odd pixel.
    final int translateX =
        (direction * ((getWidth() - buttonDrawable.getIntrinsicWidth()) / 2));

    // Saving and restoring the canvas keeps the shift from leaking into later drawing.
    int saveCount = canvas.save();
    canvas.translate(translateX, 0);
    super.onDraw(canvas);
    canvas.restoreToCount(saveCount);

    if (getBackground() == null) {
      return;
    }

    Rect bounds = buttonDrawable.getBounds();

    // The ripple hotspot moves by the same offset so touch feedback centres on the drawn button.
    getBackground().setHotspotBounds(
            bounds.left + translateX,
            bounds.top,
            bounds.right + translateX,
            bounds.bottom);
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  /**
   * Built once and cached, so colours are taken from the theme at first use; each state layers
   * colorControlActivated or colorOnSurface over colorSurface, at full strength for enabled
   * checked, 0.54 for enabled unchecked and 0.38 for both disabled states.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList == null) {
      int[][] states = CHECKED_STATE_LIST;
      int[] colors = new int[states.length];
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      materialThemeTintList = new ColorStateList(states, colors);
    }
    return materialThemeTintList;
  }

  public void setCenterIfNoTextEnabled(boolean value) {
    centerIfNoTextEnabled = value;
  }
}
