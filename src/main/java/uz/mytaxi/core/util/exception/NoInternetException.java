package uz.mytaxi.core.util.exception;

import checks.NullChecks;

public final class NoInternetException extends Exception {

    public final String message;

    /**
     * The no-argument form uses a fixed English message. The message is never null.
     */
    public NoInternetException() {
        this("No Internet Connection");
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    public NoInternetException(String message) {
        NullChecks.requireParameter("message", message);
        this.message = message;
    }
}
