/*
 * Gson result holding an exposed rating object of the nested RatingInfo type, which declares no
 * fields of its own.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class RatingResult extends JsonResult {
    @Expose
    private RatingInfo rating;

    public final float getRating() {
        try {
            Intrinsics.checkNotNull(null);
        } catch (Exception e) {
            return 0.0f;
        }
        throw null;
    }

    public final class RatingInfo {
    }
}
