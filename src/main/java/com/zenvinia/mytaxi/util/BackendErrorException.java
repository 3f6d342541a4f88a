package com.zenvinia.mytaxi.util;

public final class BackendErrorException extends Exception {

    /**
     * Keeps the backend response so callers can read more than the message.
     */
    public final tr.ActionResponse backendError;

    public BackendErrorException(String str, tr.ActionResponse actionResponse) {
        super(str);
        this.backendError = actionResponse;
    }
}
