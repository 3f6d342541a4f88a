/*
 * Result that carries a single notification's details in the exposed "info" field. The field is
 * null when absent and can be replaced through the setter.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.Notification;

@Keep
public final class NotificationDetailsResult extends JsonResult {
    @Expose
    private Notification info;

    public final Notification getInfo() {
        return this.info;
    }

    public final void setInfo(Notification notification) {
        this.info = notification;
    }
}
