/*
 * Static text helpers for dates, phone-style ids and amounts. formatGroupedNumber and
 * parseDigitsToLong work as a pair for AmountInputWatcher: one renders digits in groups of three,
 * the other recovers the number from such text. The date and phone helpers return a fallback
 * instead of throwing.
 */
package ui.common;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;


public final class Formatters {

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Reads yyyy-MM-dd text and writes it as day, full month name in the given language, and year.
     * Any parse failure, including null input, returns ----.
     */
    public static final String formatDate(String date, String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        DateFormat dayMonthYearFormat = new SimpleDateFormat("dd MMMM, yyyy", new Locale(language));

        String formatted;
        try {
            Date parsed = isoDateFormat.parse(date);

            Intrinsics.checkNotNull(parsed);
            formatted = dayMonthYearFormat.format(parsed);
            Intrinsics
                    .checkNotNullExpressionValue(formatted, "{\n        dayMonthYearFo\u2026rmat.parse(date)!!)\n    }");
        } catch (Exception ex) {
            formatted = "----";
        }

        return formatted;
    }

    public static final long parseDigitsToLong(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        String digit = "";
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                digit += c;
            }
        }
        // Non-digits are skipped, so 20 000 UZS parses to 20000. No digits gives 0, and more
        // digits than a long holds throws NumberFormatException.
        return Long.parseLong(digit.length() == 0 ? "0" : digit);
    }

    public static final String formatPhone(String clientId) {
        try {
            // Splits as 3, 2, 3, 2 and the rest: 123456789012 becomes +123 (45) 678 90 12. Ids
            // under ten characters throw inside the try and come back unchanged.
            return "+" + clientId.substring(0, 3) + " (" + clientId.substring(3, 5) + ") " + clientId.substring(5, 8)
                    + " " + clientId.substring(8, 10) + " " + clientId.substring(10);
        } catch (Exception ex) {
            return clientId;
        }
    }

    public static final String formatGroupedNumber(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String string = ".";
        StringTokenizer stringTokenizer = new StringTokenizer(str, ".");
        String s = "";
        // Only the first two dot-separated parts are used: 1234.5 groups 1234 and reattaches .5,
        // giving 1 234.5.
        if (stringTokenizer.countTokens() > 1) {
            str = stringTokenizer.nextToken();
            Intrinsics.checkNotNullExpressionValue(str, "lst.nextToken()");
            s = stringTokenizer.nextToken();
            Intrinsics.checkNotNullExpressionValue(s, "lst.nextToken()");
        }
        int index = str.length() - 1;
        // a trailing dot is kept at the end and left out of the grouping
        if (str.charAt(str.length() - 1) == '.') {
            index--;
        } else {
            string = "";
        }
        int count = 0;
        for (; index >= 0; index--) {
            // Walks right to left, inserting a space before every third digit: 1234567 becomes 1
            // 234 567.
            if (count == 3) {
                string = " " + string;
                count = 0;
            }
            string = str.charAt(index) + string;
            count++;
        }
        if (s.length() > 0) {
            string = string + "." + s;
        }
        return string;
    }

}
