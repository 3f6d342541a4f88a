/*
 * Result that adds an exposed notification count to the base response; it reads as 0 when absent.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

@Keep
public final class NotificationCountResult extends JsonResult {
    @Expose
    private int count;

    public final int getCount() {
        return this.count;
    }
}
