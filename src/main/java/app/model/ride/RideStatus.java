/*
 * Gson model of a ride's state: status text, a car with its route, chain flags, a chain location
 * and a message, each of which can be null. Only car, status and chainLocation have setters, so
 * only those can be changed after parsing; the other fields keep whatever Gson set.
 */
package app.model.ride;

import com.google.gson.annotations.SerializedName;

public final class RideStatus {

    @SerializedName("car")
    private RouteInfo car = null;
    @SerializedName("distance")
    private final Integer distance = null;
    @SerializedName("id")
    private final Integer id = null;

    @SerializedName("payment_type_changed")
    private final Boolean paymentTypeChanged = null;

    @SerializedName("status")
    private String status = null;
    @SerializedName("finishing_chain")
    private final Boolean finishingChain = null;
    @SerializedName("chain_location")
    private GeoPoint chainLocation = null;
    @SerializedName("message")
    private final String message = null;

    /**
     * The int argument is ignored; every field keeps its null initializer until Gson or a setter
     * fills it.
     */
    public RideStatus(int mask) {}

    public RideStatus() {
        this(0);
    }

    public final RouteInfo getCar() {
        return this.car;
    }

    public final void setCar(RouteInfo car) {
        this.car = car;
    }

    public final Boolean getFinishingChain() {
        return this.finishingChain;
    }

    public final GeoPoint getChainLocation() {
        return this.chainLocation;
    }

    public final void setChainLocation(GeoPoint geo) {
        this.chainLocation = geo;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}
