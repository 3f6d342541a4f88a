/*
 * Order history response: a list of OrderInfo entries, each with an id, pickup and destination
 * points, a status id, a time string and a total cost.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadOrdersResult extends JsonResult {

    @Expose
    private List<OrderInfo> orders;

	public List<OrderInfo> getOrders() {
		return orders;
	}

    public static class OrderInfo {
        @Expose
        public long id;
        @Expose
        public OrderPoint from;
        @Expose
        public OrderPoint to;
        @Expose
        public int status_id;
        @Expose
        public String time;
        @SerializedName("total_cost")
        @Expose
        public int totalCost;


        public long getId() {
            return id;
        }

        public int getStatusId() {
            return status_id;
        }

        public String getTime() {
            return time;
        }

        /**
         * Returns the same field as getStatusId.
         */
        public int getStatus_id() {
            return status_id;
        }

        public int getTotalCost() {
            return totalCost;
        }

        public boolean isFinished() {
            // True only for status id 7; any other value, including the default 0 from a missing
            // status_id, counts as not finished.
            return status_id == 7;
        }

        public OrderPoint getFrom() {
            return from;
        }

        public OrderPoint getTo() {
            return to;
        }

        public boolean isCanceled() {
            //todo: check
            return false;
        }

        public boolean isLater() {
            //todo: check
            return false;
        }
    }

    public static class OrderPoint {
        public double lat;
        public double lon;
        public String address;
        @SerializedName("exact_address")
        public String exactAddress;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }

        public String getExactAddress() {
            return exactAddress;
        }
    }
}
