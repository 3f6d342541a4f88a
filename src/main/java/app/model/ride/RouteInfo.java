package app.model.ride;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of an arrival estimate, a list of route points and two flags; eta and route can be
 * replaced after parsing, but the flags cannot.
 */
public final class RouteInfo {

    @SerializedName("eta")
    private Integer eta = null;

    @SerializedName("lost_gps")
    private final Boolean lostGps = null;

    @SerializedName("route")
    private List<RoutePoint2> route = null;

    @SerializedName("will_be_right")
    private final Boolean willBeRight = null;

    public RouteInfo(int mask) {}

    public final Integer getEta() {
        return this.eta;
    }

    public final void setEta(Integer value) {
        this.eta = value;
    }

    public final Boolean getLostGps() {
        return this.lostGps;
    }

    public final Boolean getWillBeRight() {
        return this.willBeRight;
    }

    public final List<RoutePoint2> getRoute() {
        return this.route;
    }

    /**
     * Takes a raw ArrayList and stores it as a List<RoutePoint2> without checking its elements, so
     * callers must put only RoutePoint2 values in it.
     */
    public final void setRoute(ArrayList array) {
        this.route = array;
    }
}
