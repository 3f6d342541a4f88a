/*
 * Gson body pairing a route with per-tariff price details. The route can be set as a RoutePoint or
 * built from a Route's two points.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import uz.mytaxi.core.model.RoutePoint;
import uz.mytaxi.core.model.SinglePoint;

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

    /**
     * The two-point route of OrderManager.getNewEstimate, sent as points A and B.
     */
    public final void setRoute(Route route) {
        // Copies only the latitude and longitude of A and B into new SinglePoints, passing null
        // for the third SinglePoint argument and for the three trailing RoutePoint arguments; a
        // null route or point throws NullPointerException.
        this.route = new RoutePoint(new SinglePoint(route.getA().getLat(), route.getA().getLon(), null),
                new SinglePoint(route.getB().getLat(), route.getB().getLon(), null), null, null, null);
    }

    public final void setTariffs(ArrayList<TariffDetail> tariffs) {
        this.tariffs = tariffs;
    }
}
