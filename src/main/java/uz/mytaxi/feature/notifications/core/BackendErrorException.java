/*
 * Checked exception that passes its error message to Exception.
 */
package uz.mytaxi.feature.notifications.core;

public final class BackendErrorException extends Exception {
    public BackendErrorException(String message) {
        super(message);
    }
}
