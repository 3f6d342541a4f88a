/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package uz.mytaxi.feature.notifications.core;

public final class PromoCodeAlreadyAddedException extends Exception {
}
