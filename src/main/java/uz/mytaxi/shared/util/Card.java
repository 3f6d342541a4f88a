/*
 * Names the payment card types as plain constants that carry no extra data.
 */
package uz.mytaxi.shared.util;

public enum Card {
    HUMO,
    UZCARD,
    VISA,
    MASTERCARD,
    UNION,
    MIR
}
