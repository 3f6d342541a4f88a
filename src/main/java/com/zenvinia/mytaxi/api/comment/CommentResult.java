/*
 * Gson result for the JSON key list, an array of IdValue entries; unlike the other results it does
 * not extend JsonResult.
 */
package com.zenvinia.mytaxi.api.comment;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model3.IdValue;

@Keep
public final class CommentResult {
    @SerializedName("list")
    @Expose
    private List<IdValue> list;

    public final List<IdValue> getList() {
        return this.list;
    }
}
