package com.gartavan.net.exception;

import java.io.IOException;

/**
 * The server answered with an error status (5xx or another code the client cannot use).
 */
public class ServerErrorException extends IOException {
    private final int statusCode;

    public ServerErrorException(int statusCode) {
        super("Server error " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
