/*
 * Plain result and message pair; neither field has @Expose, so a Gson that filters on that
 * annotation leaves both null.
 */
package com.zenvinia.mytaxi.api;

public class ApiResult {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
