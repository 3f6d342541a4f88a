/*
 * Destination read by Gson: the JSON keys alias, lat, lon and address map to bookmarkType, lat,
 * lng and title, and id uses its own field name.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SmartDestination {
    @SerializedName("alias")
    private String bookmarkType;

    /**
     * It has no SerializedName, so Gson reads the key id; if the key is absent, the field stays 0.
     */
    private int id;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lng;
    @SerializedName("address")
    private String title;

    public SmartDestination(String title, double lat, double lng) {
        // title must be non-null here and in setTitle. Gson, finding no no-argument constructor,
        // creates instances without calling this one, so a title read from JSON can still be null.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.lat = lat;
        this.lng = lng;
    }

    public final String getBookmarkType() {
        return this.bookmarkType;
    }

    public final int getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBookmarkType(String bookmarkType) {
        this.bookmarkType = bookmarkType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
