/*
 * Checked exception pairing a message with the backend's ActionResponse, which callers read from
 * backendError.
 */
package com.zenvinia.mytaxi.util;

public final class BackendErrorException extends Exception {

    public final response.ActionResponse backendError;

    public BackendErrorException(String message, response.ActionResponse actionResponse) {
        super(message);
        this.backendError = actionResponse;
    }
}
