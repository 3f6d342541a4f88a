/*
 * Gson-mapped result for adding a favourite place, carrying the saved place from the "bookmark"
 * key next to the inherited message and result.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dto.PlaceDto;

@Keep
public final class AddToFavouriteResult extends JsonResult {

    @Expose
    @SerializedName("bookmark")
    private PlaceDto bookmark;

    public final PlaceDto getBookmark() {
        return this.bookmark;
    }
}
