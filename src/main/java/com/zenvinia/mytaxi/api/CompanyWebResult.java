/*
 * Response whose JSON result key carries HTML text, which getHtml returns.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyWebResult {
    @SerializedName("result")
    @Expose
    private String html;

    public String getHtml() {
        return html;
    }
}
