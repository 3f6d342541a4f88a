/*
 * Update notice holding a download url and a force_update flag, both of which can be set after
 * parsing.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateInfo {
    @Expose
    String url;
    @SerializedName("force_update")
    @Expose
    Boolean forceUpdate;

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public Boolean isForceUpdate() {
        // Treats a missing or null force_update as false, so callers never unbox null.
        return forceUpdate != null ? forceUpdate : false;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
