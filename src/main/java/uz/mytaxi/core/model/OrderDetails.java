/*
 * Carries an order's cost breakdown, distance, trip time and destination address as received from
 * JSON. The costs are kept as strings exactly as sent, except conditionCost, which is an int. Only
 * surgePrice and toAddress carry explicit JSON keys, surge_price and to_address. Nothing is
 * derived here apart from the default in getDistance.
 */
package uz.mytaxi.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public final class OrderDetails implements Serializable {

	@Expose private int conditionCost;
	@Expose private Float distance;
	@Expose private String minCost;
	@Expose private String orderCost;
	@Expose @SerializedName("surge_price") private String surgePrice;
	@Expose private String time;
	@Expose @SerializedName("to_address") private String toAddress;
	@Expose private String totalCost;
	@Expose private String waitingCost;

	public final int getConditionCost() {
		return conditionCost;
	}

	/**
	 * Replaces a missing distance with 0f and stores it in the field, so after the first call
	 * every later read and any later serialization see 0 rather than null.
	 */
	public final Float getDistance() {
		if (distance == null) {
			distance = 0f;
		}
		return distance;
	}

	public final String getMinCost() {
		return minCost;
	}

	public final String getOrderCost() {
		return orderCost;
	}

	public final String getSurgePrice() {
		return surgePrice;
	}

	public final String getTime() {
		return time;
	}

	public final String getToAddress() {
		return toAddress;
	}

	public final String getTotalCost() {
		return totalCost;
	}

	public final String getWaitingCost() {
		return waitingCost;
	}

	public final void setConditionCost(int conditionCost) {
		this.conditionCost = conditionCost;
	}

	public final void setDistance(Float distance) {
		this.distance = distance;
	}

	public final void setMinCost(String minCost) {
		this.minCost = minCost;
	}

	public final void setOrderCost(String orderCost) {
		this.orderCost = orderCost;
	}

	public final void setSurgePrice(String surgePrice) {
		this.surgePrice = surgePrice;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public final void setTotalCost(String totalCost) {
		this.totalCost = totalCost;
	}

	public final void setWaitingCost(String waitingCost) {
		this.waitingCost = waitingCost;
	}

}
