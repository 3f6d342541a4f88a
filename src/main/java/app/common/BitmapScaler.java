/*
 * Loads a bitmap resource through the context and returns a filtered copy whose width and height
 * are both multiplied by one bounded factor.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.zenvinia.mytaxi.navigationFragments.ExtensionsKt;

public final class BitmapScaler {
    public final Context context;

    public BitmapScaler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Bitmap loadScaledBitmap(int resId, float targetDp) {
        Bitmap bitmap = ExtensionsKt.getBitmap(context, resId);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale factor relative to 16.25, kept within [0.01, 1.75]
        float clamped = targetDp / 16.25f;
        float defaultValue = clamped > 1.75f ? 1.75f : clamped;
        // The negated comparison also catches zero and negative ratios: targetDp 0 gives 0, which
        // is raised to 0.01, while targetDp 32.5 gives 2.0, which is capped at 1.75.
        if (!(0.01f < defaultValue)) {
            defaultValue = 0.01f;
        }
        // The int casts truncate, so a 100x40 bitmap at factor 1.75 becomes 175x70.
        Bitmap resized = Bitmap.createScaledBitmap(
                bitmap,
                (int) (width * defaultValue),
                (int) (height * defaultValue),
                true);
        Intrinsics.checkNotNullExpressionValue(resized, "createScaledBitmap(bitma\u2026 dstHeight.toInt(), true)");
        return resized;
    }
}
