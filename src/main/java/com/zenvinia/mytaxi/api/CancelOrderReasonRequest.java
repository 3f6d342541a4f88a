/*
 * Request body that sends a cancellation reason as an integer under the "reason" key.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CancelOrderReasonRequest {
    @SerializedName("reason")
    private Integer reason;

    public CancelOrderReasonRequest(String reason) {
        // Both null and the literal text "null" leave reason null. Any other text goes through
        // parseInt, so "3" becomes 3 and "abc" throws NumberFormatException.
        if (reason == null || Intrinsics.areEqual(reason, "null")) {
            return;
        }
        this.reason = Integer.parseInt(reason);
    }
}
