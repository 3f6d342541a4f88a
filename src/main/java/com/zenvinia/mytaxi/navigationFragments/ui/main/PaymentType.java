/*
 * Names three payment kinds: cash, card and corporate account.
 */
package com.zenvinia.mytaxi.navigationFragments.ui.main;

public enum PaymentType {
    CASH,
    CARD,
    CORPORATE_ACCOUNT
}
