/*
 * Gson model of one route sample: a date string, direction, coordinates and speed. Each field can
 * be null and has no setter, so it cannot be changed after construction except by Gson's
 * reflection.
 */
package app.model.ride;

import com.google.gson.annotations.SerializedName;

public final class RoutePoint2 {

    @SerializedName("date")
    private final String date;
    @SerializedName("direction")
    private final Integer direction;
    @SerializedName("lat")
    private final Double lat;
    @SerializedName("lon")
    private final Double lon;
    @SerializedName("speed")
    private final Integer speed;

    /**
     * The no-argument form yields an all-null point; Gson can use it and then set the fields from
     * the JSON, which leaves any missing key at null.
     */
    public RoutePoint2() {
        this(null, null, null, null, null);
    }

    public RoutePoint2(String date, Integer direction, Double lat, Double lon, Integer speed) {
        this.date = date;
        this.direction = direction;
        this.lat = lat;
        this.lon = lon;
        this.speed = speed;
    }

    public final String getDate() {
        return this.date;
    }

    public final Integer getDirection() {
        return this.direction;
    }

    public final Double getLat() {
        return this.lat;
    }

    public final Double getLon() {
        return this.lon;
    }

    public final Integer getSpeed() {
        return this.speed;
    }
}
