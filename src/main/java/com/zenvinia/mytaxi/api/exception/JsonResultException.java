package com.zenvinia.mytaxi.api.exception;

import com.zenvinia.mytaxi.api.JsonResult;

/**
 * A server answer that could not be used: the message to show and, when there was one, the
 * result it came with.
 */
public class JsonResultException extends Exception {
    private JsonResult jsonResult;

    public JsonResultException() {
    }

    public JsonResultException(String message) {
        super(message);
    }

    public JsonResultException(String message, JsonResult jsonResult) {
        super(message);
        this.jsonResult = jsonResult;
    }

    public JsonResult getJsonResult() {
        return jsonResult;
    }
}
