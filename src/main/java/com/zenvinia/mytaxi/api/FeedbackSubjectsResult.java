/*
 * Response listing feedback subjects as id/value pairs read from the list key.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FeedbackSubjectsResult extends JsonResult {

    @Expose
    private List<IdValuePair> list;

    public List<IdValuePair> getList() {
        return list;
    }
}
