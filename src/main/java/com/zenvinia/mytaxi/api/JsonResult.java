/*
 * Base response for the API results in this package. It holds a message and a result code, and the
 * is-methods compare the result code against fixed strings.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public class JsonResult implements Serializable {
    @Expose
    private String message;
    @Expose
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    /**
     * Each check puts the constant string first, so a null result simply gives false instead of
     * throwing.
     */
    public boolean isAlert() {
        return "alert".equals(result);
    }

    public boolean isHeshError() {
        return "hesh-error".equals(result);
    }

    public boolean isSuccess() {
        return "success".equals(result);
    }
}
