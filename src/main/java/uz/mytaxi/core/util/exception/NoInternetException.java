/*
 * Checked exception for a missing connection that keeps its message in its own field; the
 * no-argument constructor supplies a fixed text.
 */
package uz.mytaxi.core.util.exception;

import kotlin.jvm.internal.Intrinsics;

public final class NoInternetException extends Exception {

    public final String message;

    public NoInternetException() {
        this("No Internet Connection");
    }

    /**
     * Overridden because the superclass message is never set by these constructors.
     */
    @Override
    public final String getMessage() {
        return this.message;
    }

    public NoInternetException(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
