/*
 * Gson-mapped location sample with coordinates, direction, status, speed and a date string. Car
 * extends it, and a Car's route is a list of these samples.
 */
package uz.mytaxi.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class BaseTaxiLocation implements Serializable {

    @SerializedName("lat")
    @Expose
    private Double latitude;
    @SerializedName("lon")
    @Expose
    private Double longitude;
    @SerializedName("direction")
    @Expose
    private int direction;
    /**
     * Only deserialization sets status: neither constructor assigns it and there is no getter or
     * setter, so it shows only in toString.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("speed")
    @Expose
    private int speed;
    /**
     * Kept as the raw string; there is no setter, so only this constructor or Gson fills it.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public BaseTaxiLocation() {
    }

    /**
     * Leaves status at 0. Latitude and longitude are boxed and may be null.
     */
    public BaseTaxiLocation(Double latitude, Double longitude, int direction, int speed, String date) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.speed = speed;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public int getDirection() {
        return direction;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getSpeed() {
        return speed;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "BaseTaxiLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", direction=" + direction +
                ", status=" + status +
                ", speed=" + speed +
                ", date='" + date + '\'' +
                '}';
    }
}
