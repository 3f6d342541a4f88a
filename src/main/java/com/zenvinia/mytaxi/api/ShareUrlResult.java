/*
 * Response carrying a single share url string.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;

public class ShareUrlResult {
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
