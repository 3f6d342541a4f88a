package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.SerializedName;

/**
 * A push message's JSON: its "data" holds the text to show and, optionally, a link to open.
 */
public class GcmJson {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("alert")
        private String alert;
        @SerializedName("url")
        private String url;

        public String getAlert() {
            return alert;
        }

        public String getUrl() {
            return url;
        }
    }
}
