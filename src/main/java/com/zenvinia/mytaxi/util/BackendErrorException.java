package com.zenvinia.mytaxi.util;

public final class BackendErrorException extends Exception {

    /**
     * Keeps the backend response so callers can read more than the message.
     */
    public final response.ActionResponse backendError;

    public BackendErrorException(String str, response.ActionResponse actionResponse) {
        super(str);
        this.backendError = actionResponse;
    }
}
