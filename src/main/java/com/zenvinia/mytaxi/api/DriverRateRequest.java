/*
 * Rating request made of topic ids, comment text and an integer score; its fields lack @Expose, so
 * a Gson that filters on that annotation drops them.
 */
package com.zenvinia.mytaxi.api;

import java.util.List;

public class DriverRateRequest {
    List<Integer> rate_topics;
    String comments;
    int rating;

    public DriverRateRequest(List<Integer> rate_topics, String comments, int rating) {
        this.rate_topics = rate_topics;
        this.comments = comments;
        this.rating = rating;
    }
}
