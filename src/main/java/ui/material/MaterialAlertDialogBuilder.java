/*
 * Builds an alert dialog styled as a Material dialog. The context is first wrapped with the
 * Material alert dialog style, and then with the materialAlertDialogTheme overlay if the theme
 * sets one. The constructor reads four background insets from styled attributes, falling back to
 * dimension resources. It also prepares a shape drawable filled with colorSurface and, on API 28
 * and above, rounded by dialogCornerRadius. a() builds the dialog through the superclass, sets
 * that drawable, inset, as the window background, and attaches a touch listener to the decor view
 * with the same insets.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertController;

import attrs.AttributeResolver;

import com.zenvinia.mytaxi.R;

import decor.DialogIcon;

import java.util.WeakHashMap;

import overlay.ThemeOverlay;

import shape.ThemedShapeDrawable;

import app.codec.StringUtils;

import themes.ThemeContextWrapper;

import theming.ThemeEnforcer;

import viewsupport.ViewAnimator;
import viewsupport.ViewSupport;

public final class MaterialAlertDialogBuilder extends androidx.appcompat.app.b_2.a_2 {
    /**
     * Left, top, right and bottom insets in pixels, already swapped for right-to-left layouts.
     * Both the window background and the touch listener use them.
     */
    public final Rect backgroundInsets;

    public ThemedShapeDrawable background;

    public MaterialAlertDialogBuilder(Context context) {
        // getThemeOverlayResId runs twice here, once directly and once inside wrapContext. Both
        // calls read the attribute from the unwrapped context.
        super(wrapContext(context), getThemeOverlayResId(context));
        Context dialogContext = this.a.a;
        Resources.Theme theme = dialogContext.getTheme();
        TypedArray attributes = ThemeEnforcer.obtainStyledAttributes(dialogContext, null, StringUtils.MATERIAL_ALERT_DIALOG, com.mapbox.maps.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Indices 2, 3, 1 and 0 supply the values that fall back to the start, top, end and bottom
        // inset dimensions; start becomes the rectangle's left side.
        int dimensionPixelSize = attributes.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = attributes.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = attributes.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = attributes.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled only after all four reads; the TypedArray must not be read after this point.
        attributes.recycle();
        // Swap start and end insets for right-to-left layouts.
        if (dialogContext.getResources().getConfiguration().getLayoutDirection() == 1) {
            int insetEnd = dimensionPixelSize3;
            dimensionPixelSize3 = dimensionPixelSize;
            dimensionPixelSize = insetEnd;
        }
        this.backgroundInsets = new Rect(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
        int surfaceColor = AttributeResolver.resolveColorOrThrow(R.attr.colorSurface, dialogContext, MaterialAlertDialogBuilder.class.getCanonicalName());
        ThemedShapeDrawable shapeDrawable = new ThemedShapeDrawable(dialogContext, null, com.mapbox.maps.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        shapeDrawable.initElevationOverlay(dialogContext);
        shapeDrawable.setFillColor(ColorStateList.valueOf(surfaceColor));
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            // getDimension converts the resolved value to pixels using the display metrics.
            float dimension = typedValue.getDimension(this.a.a.getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION. Any other type, or a negative radius, leaves
            // the drawable's corner size unchanged.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                shapeDrawable.setShapeAppearanceModel(shapeDrawable.drawableState.shapeModel.withCornerSize(dimension));
            }
        }
        this.background = shapeDrawable;
    }

    private static int getThemeOverlayResId(Context context) {
        TypedValue value = AttributeResolver.resolve(context, R.attr.materialAlertDialogTheme);
        // A result of 0 means no overlay, and wrapContext then skips the ThemeContextWrapper.
        int themeResId = 0;
        if (value != null) {
            themeResId = value.data;
        }
        return themeResId;
    }

    private static Context wrapContext(Context context) {
        int themeOverlayResId = getThemeOverlayResId(context);
        // The base Material style wraps first, so the optional overlay is applied on top of it.
        Context wrapped = ThemeOverlay.wrap(context, null, com.mapbox.maps.R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (themeOverlayResId != 0) {
            wrapped = new ThemeContextWrapper(wrapped, themeOverlayResId);
        }
        return wrapped;
    }

    @Override // androidx.appcompat.app.b_2.a_2
    public final androidx.appcompat.app.b_2 a() {
        androidx.appcompat.app.b_2 dialog = super.a();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        ThemedShapeDrawable shapeDrawable = this.background;
        // Copies the decor view's elevation onto the drawable; the instanceof check fails only
        // when background is null.
        if (shapeDrawable instanceof ThemedShapeDrawable) {
            WeakHashMap<View, ViewAnimator> animators = ViewSupport.animatorMap;
            shapeDrawable.setElevation(ViewSupport.Api21.getElevation(decorView));
        }
        // InsetDrawable draws the background inside the inset margins rather than across the full
        // window.
        window.setBackgroundDrawable(new InsetDrawable(this.background, this.backgroundInsets.left, this.backgroundInsets.top, this.backgroundInsets.right, this.backgroundInsets.bottom));
        // The listener receives the same Rect instance that supplies the background insets.
        decorView.setOnTouchListener(new DialogInsetTouchListener(dialog, this.backgroundInsets));
        return dialog;
    }

    @Override // androidx.appcompat.app.b_2.a_2
    public final androidx.appcompat.app.b_2.a_2 b(View view) {
        // throw null raises a NullPointerException, so every call to this method fails.
        throw null;
    }

    public final void setTitleAndIcon(String title, DialogIcon icon) {
        // Assigns title and icon directly to fields of this.a instead of going through builder
        // setters.
        AlertController.b_2 params = this.a;
        params.g = title;
        params.h = icon;
    }
}
