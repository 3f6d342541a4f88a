/*
 * Gson result for a route: the data string and eta read from JSON, with from and to positions that
 * carry no JSON annotations and are set through their setters.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvinia.mytaxi.api.JsonResult;

import uz.mytaxi.core.model.Position;

@Keep
public final class RouteResult extends JsonResult {
    @Expose
    @SerializedName("data")
    private String data;
    @Expose
    @SerializedName("eta")
    private int eta;
    private Position from;
    private Position to;

    public final String getData() {
        return this.data;
    }

    public final int getEta() {
        return this.eta;
    }

    public final Position getFrom() {
        return this.from;
    }

    public final Position getTo() {
        return this.to;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setEta(int eta) {
        this.eta = eta;
    }

    public final void setFrom(Position from) {
        this.from = from;
    }

    public final void setTo(Position to) {
        this.to = to;
    }
}
