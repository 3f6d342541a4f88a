package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import uz.mytaxi.core.model.RoutePoint;

@Keep
public final class EstimatedPrice {
    @SerializedName("route")
    private RoutePoint route;
    @SerializedName("tariffs")
    private ArrayList<TariffDetail> tariffs;

    public final RoutePoint getRoute() {
        return this.route;
    }

    public final ArrayList<TariffDetail> getTariffs() {
        return this.tariffs;
    }

    public final void setRoute(RoutePoint route) {
        this.route = route;
    }

    public final void setTariffs(ArrayList<TariffDetail> tariffs) {
        this.tariffs = tariffs;
    }
}
