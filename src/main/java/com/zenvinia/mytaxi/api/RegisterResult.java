/*
 * Registration response with a session string, returned by getSessionKey, and an int code that
 * defaults to 0 when absent.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;

public class RegisterResult extends JsonResult {
    @Expose
    private String session;
    @Expose
    private int code;

    public String getSessionKey() {
        return session;
    }

    public int getCode() {
        return code;
    }
}
