/*
 * Pins DateTime's HH:MM trip span and its English date with an ordinal day suffix.
 */
package com.zenvinia.mytaxi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateTimeTest {

    @Test
    public void tripDurationIsHoursAndMinutesWithZeroForBadOrNegativeSpans() {
        // 10:00:00 to 11:30:59 is 90 minutes and 59 seconds. The seconds are dropped, giving
        // 01:30.
        assertEquals("01:30", DateTime.priceDuration("2021-03-05 10:00:00", "2021-03-05 11:30:59"));
        // An end before the start, and a start that cannot be parsed, both give 00:00.
        assertEquals("00:00", DateTime.priceDuration("2021-03-05 11:00:00", "2021-03-05 10:00:00"));
        assertEquals("00:00", DateTime.priceDuration("soon", "2021-03-05 10:00:00"));
    }

    @Test
    public void englishDayTakesItsOrdinalSuffix() {
        assertEquals("March 23rd, 10:00", DateTime.monthDayHourMinute("2021-03-23 10:00", "en"));
        assertEquals("March 12th, 10:00", DateTime.monthDayHourMinute("2021-03-12 10:00", "en"));
    }
}
