package com.zenvinia.mytaxi.util;

/**
 * Checks of the text the rider types on the phone and code screens.
 */
public final class Validator {

    private Validator() {
    }

    /** A phone number of 9 to 15 digits, with or without a leading '+'; spaces and dashes are ignored. */
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }
        String digits = phone.replaceAll("[\\s\\-()]", "");
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        return digits.matches("\\d{9,15}");
    }

    /** True when the text holds something besides whitespace. */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
