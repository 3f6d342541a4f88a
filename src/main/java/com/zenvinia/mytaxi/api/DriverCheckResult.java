/*
 * Gson-mapped result of checking a driver for an order. It holds the car, the driver, chain
 * coordinates, a status string and a selected flag, along with the inherited message and result
 * fields. isCanceled derives the cancelled state from the status text. Setters allow the car,
 * chain coordinates, status and finishing flag to be overwritten after parsing.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import uz.mytaxi.core.model.BaseTaxiLocation;
import uz.mytaxi.core.model.Car;
import uz.mytaxi.core.model.Driver;

@Keep
public class DriverCheckResult extends JsonResult {
    @Expose
    @SerializedName("car")
    private Car car;

    @Expose
    @SerializedName("chain_coordinates")
    private BaseTaxiLocation chainCoordinates;

    @Expose
    @SerializedName("driver")
    private Driver driver;
    @Expose
    @SerializedName("status")
    private String status;
    private boolean finishing_chain;
    @Expose
    @SerializedName("selected")
    private Boolean selected;

    @Override
    public String toString() {
        return "DriverCheckResult{" +
                "selected=" + selected +
                ", car=" + car +
                ", driver=" + driver +
                ", status='" + status + '\'' +
                ", finishing_chain=" + finishing_chain +
                ", chainCoordinates=" + chainCoordinates +
                '}';
    }

    public Car getCar() {
        return this.car;
    }

    public BaseTaxiLocation getChainCoordinates() {
        return this.chainCoordinates;
    }

    public Driver getDriver() {
        return this.driver;
    }

    /**
     * This is a boxed Boolean, so it returns null when "selected" was absent from the JSON.
     */
    public Boolean getSelected() {
        return selected;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * The status is compared as exact text, so a null status or any spelling other than
     * "cancelled" gives false.
     */
    public boolean isCanceled() {
        return "cancelled".equals(this.status);
    }

    public boolean isFinishing_chain() {
        return this.finishing_chain;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setChainCoordinates(BaseTaxiLocation baseTaxiLocation) {
        this.chainCoordinates = baseTaxiLocation;
    }

    public void setFinishing_chain(boolean finishing_chain) {
        this.finishing_chain = finishing_chain;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
