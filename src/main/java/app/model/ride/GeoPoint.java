/*
 * Gson model of a latitude and longitude pair read from the "lat" and "lon" keys; the fields are
 * boxed Doubles, so either one can be null.
 */
package app.model.ride;

import com.google.gson.annotations.SerializedName;

public final class GeoPoint {

    @SerializedName("lat")
    private final Double lat;

    @SerializedName("lon")
    private final Double lon;

    public GeoPoint(Double lat, Double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLon() {
        return this.lon;
    }
}
