/*
 * Checked exception that carries no message and no cause.
 */
package uz.mytaxi.feature.payment.card_scan.util;

public final class UnknownScanException extends Exception {
    public UnknownScanException() {
        super((String) null);
    }
}
