/*
 * Checks the pure formatting helpers; they touch no Android class, so the tests run without
 * Robolectric.
 */
package ui.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormattersTest {

    @Test
    public void amountsAreReadFromDigitsOnlyAndGroupedInThrees() {
        // Only digits are read, so "20 000 UZS" gives 20000 and a string with no digits gives 0.
        // Grouping splits the whole part in threes and leaves the decimals as they are.
        assertEquals(20000L, Formatters.parseDigitsToLong("20 000 UZS"));
        assertEquals(0L, Formatters.parseDigitsToLong("sum"));
        assertEquals("1 234 567", Formatters.formatGroupedNumber("1234567"));
        assertEquals("1 234.50", Formatters.formatGroupedNumber("1234.50"));
    }

    @Test
    public void phoneAndDateFallBackToTheirInputOrDashes() {
        // Input that is not a full phone number or a date comes back unchanged or as dashes.
        assertEquals("+998 (90) 123 45 67", Formatters.formatPhone("998901234567"));
        assertEquals("12345", Formatters.formatPhone("12345"));
        assertEquals("05 March, 2024", Formatters.formatDate("2024-03-05", "en"));
        assertEquals("----", Formatters.formatDate("not a date", "en"));
    }
}
