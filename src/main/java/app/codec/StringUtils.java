package app.codec;

/**
 * Text helpers of the sign-up screens: the countdown parts and phone numbers reduced to digits.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** One part of a m:ss countdown, at least two digits: 5 gives "05", 60 gives "60". */
    public static String formatTimePart(long value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /** The digits of a phone number as typed, without '+', spaces, dashes or brackets. */
    public static String normalizePhoneNumber(String phoneNumber) {
        StringBuilder digits = new StringBuilder(phoneNumber.length());
        for (int i = 0; i < phoneNumber.length(); i++) {
            char c = phoneNumber.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /** The phone number as the server takes it: its digits only. */
    public static String clean(String phoneNumber) {
        return normalizePhoneNumber(phoneNumber);
    }
}
