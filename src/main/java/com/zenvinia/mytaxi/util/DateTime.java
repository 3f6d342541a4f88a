/*
 * Converts between the server's date strings and display text, and wraps a Calendar used to pick a
 * time relative to today. Most static helpers first go through parse, which reads "yyyy-MM-dd
 * HH:mm:ss" and falls back to "yyyy-MM-dd HH:mm" in the default time zone. They then format the
 * result, measure from it or count down to it. When the input cannot be parsed they return null,
 * an empty string, 0 or the current time, depending on the method. An instance holds a Calendar
 * set to its creation time, which can be moved to a given hour, minute and day offset and
 * formatted back in the string forms that parse reads.
 */
package com.zenvinia.mytaxi.util;

import android.content.res.Resources;

import com.zenvinia.mytaxi.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTime {
    /**
     * Starts at the moment of construction; the instance methods read this Calendar, and their
     * null checks recreate it at the current time.
     */
    private Calendar cal = GregorianCalendar.getInstance();

    public DateTime() {
    }

    public static DateTime now() {
        return new DateTime();
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm". The result is the day and full month name in the device
     * locale, like 5-March, or null when parsing fails.
     */
    public static String dayMonth(String time) {
        SimpleDateFormat sdf_browser = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = sdf_browser.parse(time);

            SimpleDateFormat sdf = new SimpleDateFormat("d-MMMM", Locale.getDefault());
            return sdf.format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String orderListDateFormat(String date, Resources resources, String lang) {
        Date dateTime = parse(date);
        if (dateTime == null) return "";
        Calendar calDate = GregorianCalendar.getInstance();
        calDate.setTime(dateTime);

        Calendar now = GregorianCalendar.getInstance();




        String format;
        // On the same calendar day as now, the localized "today" word is shown. It is quoted so
        // that SimpleDateFormat prints it literally instead of reading its letters as pattern
        // symbols; other days show day, month name and year in lang.
        if (now.get(Calendar.YEAR) == calDate.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == calDate.get(Calendar.DAY_OF_YEAR)) {
            format = "'" + resources.getString(R.string.today).toLowerCase() + "', HH:mm";
        } else {
            format = "d MMMM yyyy, HH:mm";
        }
        return new SimpleDateFormat(format, new Locale(lang)).format(dateTime);
    }

    public static String monthDayHourMinute(String date, String lang) {
        Date dateTime = parse(date);
        if (dateTime != null) {
            if ("en".equals(lang)) {
                Calendar dateCal = GregorianCalendar.getInstance();
                dateCal.setTime(dateTime);
                int day = dateCal.get(Calendar.DAY_OF_MONTH);
                // The suffix comes from the last digit, except 11 to 13 which take "th". For example
                // 21 gives "st" and 5 gives "th".
                day = (day / 10 == 1) ? 0 : day % 10;
                String dayPrefix;
                if (day == 1) dayPrefix = "st";
                else if (day == 2) dayPrefix = "nd";
                else if (day == 3) dayPrefix = "rd";
                else dayPrefix = "th";
                // The suffix is quoted into the pattern, so the 3rd at 14:05 formats as March 3rd,
                // 14:05. Any language other than en gets Russian month names.
                return new SimpleDateFormat("MMMM d'" + dayPrefix + "', HH:mm", Locale.ENGLISH).format(dateTime);
            } else {
                return new SimpleDateFormat("d MMMM, HH:mm", new Locale("ru")).format(dateTime);
            }
        } else return null;
    }

    /**
     * Returns the milliseconds until the time, negative once it has passed and 0 when it cannot be
     * parsed.
     */
    public static long getInterval(String time) {
        Date date = parse(time);
        if (date == null) return 0;
        return date.getTime() - new Date().getTime();
    }

    /**
     * Returns the percent of the span from time1 to time2 that has already elapsed, capped at 100.
     * With a start at 10:00, an end at 11:00 and now 10:15, it gives 100*15/60 = 25. Before the
     * start, with an unparsable time, or with an end not after the start, it returns 0.
     */
    public static int getLaterProgress(String time1, String time2) {
        Date date1 = parse(time1);
        Date date2 = parse(time2);
        if (date1 == null || date2 == null) return 0;

        final long startTime = date1.getTime();
        final long currentTime = System.currentTimeMillis();
        final long endTime = date2.getTime();
        if (startTime < endTime && currentTime > startTime) {
            if (currentTime >= endTime) return 100;
            return (int) (100L * (currentTime - startTime) / (endTime - startTime));
        } else {
            return 0;
        }
    }

    public static String laterTime(Resources resources, String date) {
        String forIt = resources.getString(R.string.time_left);
        Date difference = parse(date);

        if (difference == null) return "";

        // Up to one minute left shows nothing. Otherwise hours and remaining minutes go into the
        // time_left string: 3,900,000 ms left is 1 hour 5 minutes, and whole hours drop the
        // minutes part.
        long left = difference.getTime() - System.currentTimeMillis();
        if (left <= 60000) {
            return "";
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(left);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(left - TimeUnit.HOURS.toMillis(hours));

            String hoursString = resources.getString(R.string.hours);
            String minutesString = resources.getString(R.string.minutes);

            String result;
            if (hours > 0) {
                if (minutes > 0) {
                    result = hours + " " + hoursString + " " + minutes + " " + minutesString;
                } else {
                    result = hours + " " + hoursString;
                }
            } else {
                result = minutes + " " + minutesString;
            }

            return String.format(forIt, result);
        }
    }

    public static String leftTime(String date) {
        Date currentTime = new Date();
        Date orderTime = parse(date);

        if (orderTime != null) {
            // Counts down as HH:MM:SS, so 3,725,000 ms left gives 01:02:05. It returns null once
            // the time is reached or when it cannot be parsed, and hours are not capped at 24.
            Long difference = orderTime.getTime() - currentTime.getTime();
            if (difference <= 0) return null;

            long hours = TimeUnit.MILLISECONDS.toHours(difference);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(difference - TimeUnit.HOURS.toMillis(hours));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(difference - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return null;
    }

    public static String progressTime(Resources resources, String date) {
        Date orderTime = parse(date);

        if (orderTime != null) {
            // Elapsed time since date. Hours and leftover minutes go to hour_minute_format, and
            // under an hour only the minutes go to minute_format.
            long difference = System.currentTimeMillis() - orderTime.getTime();

            long hours = TimeUnit.MILLISECONDS.toHours(difference);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(difference - TimeUnit.HOURS.toMillis(hours));
            if (hours > 0) {
                return resources.getString(R.string.hour_minute_format, hours, minutes);
            } else {
                return resources.getString(R.string.minute_format, minutes);
            }
        }
        return null;
    }

    public static String hourMinute(String date) {
        Date dateTime = parse(date);
        if (dateTime != null) {
            return new SimpleDateFormat("HH:mm", Locale.US).format(dateTime);
        }
        return null;
    }

    /**
     * Uses the default time zone and the pattern parse tries first, so the output parses back.
     */
    public static String currentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    public static String coordinateTime(String date) {
        Date setDate = parse(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = setDate;
        return dateFormat.format(curDate);
    }

    public static String getTimeWithT(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Formats in UTC with a literal Z suffix, whereas getTimeWithT uses the device zone and adds
     * no suffix.
     */
    public static String getTimeWithTnZUTC(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Falls back to the current time when date cannot be parsed.
     */
    public static long toMilliseconds(String date) {
        Date time = parse(date);
        if (time == null) return System.currentTimeMillis();
        else return time.getTime();
    }

    public static String priceTime(String date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date userDt = parse(date);
        if (userDt != null)
            return formatter.format(userDt);
        else return null;
    }

    public static String monthNameFormat(String date, String lang) {
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM yyyy", new Locale(lang));
        Date userDate = parse(date);
        return ((userDate != null) ? sdf.format(userDate) : null);
    }

    /**
     * Tries the seconds form first and then the minutes form, both in the default zone and locale;
     * a string without seconds fails the first pattern and is read by the second. Null or
     * unreadable input gives null.
     */
    public static Date parse(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return sdf.parse(dateString);
        } catch (Exception e) {
            try {
                return sdf2.parse(dateString);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    /**
     * Same two-step fallback for the form with a literal T, using the English locale.
     */
    public static Date parseWithT(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        try {
            return sdf.parse(date);
        } catch (Exception e) {
            try {
                return sdf2.parse(date);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    public static String priceDuration(String start, String end) {
        Date startTime = parse(start);
        Date endTime = parse(end);
        if (endTime != null && startTime != null) {
            // Negative spans become zero and only hours and minutes are shown, so 90 minutes gives
            // 01:30.
            Long difference = Math.max(endTime.getTime() - startTime.getTime(), 0L);
            long hours = TimeUnit.MILLISECONDS.toHours(difference);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(difference - TimeUnit.HOURS.toMillis(hours));
            long seconds = TimeUnit.MILLISECONDS.toSeconds((difference - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)));

            return String.format(Locale.US, "%02d:%02d", hours, minutes);
        } else {
            return "00:00";
        }
    }

    public int getHourOfDay() {
        if (cal == null) cal = GregorianCalendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        if (cal == null) cal = GregorianCalendar.getInstance();
        return cal.get(Calendar.MINUTE);
    }

    /**
     * When both dates share a year, returns the days from today to the stored date: day 45 against
     * today's day 43 gives 2, and past days give negative values. Across a year boundary it steps
     * today back one and then two days, returning 1 or 2 when the day-of-year matches, and 0
     * otherwise.
     */
    public int dayOffset() {
        if (cal == null) cal = GregorianCalendar.getInstance();

        Calendar currentDate = GregorianCalendar.getInstance();

        int currentDateYear = currentDate.get(Calendar.YEAR);
        int currentDateDay = currentDate.get(Calendar.DAY_OF_YEAR);

        int date_year = cal.get(Calendar.YEAR);
        int date_day = cal.get(Calendar.DAY_OF_YEAR);

        if (currentDateYear == date_year) {
            return date_day - currentDateDay;
        } else {
            currentDate.set(Calendar.DAY_OF_YEAR, currentDate.get(Calendar.DAY_OF_YEAR) - 1);
            if (currentDate.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                return 1;
            } else {
                currentDate.set(Calendar.DAY_OF_YEAR, currentDate.get(Calendar.DAY_OF_YEAR) - 1);
                if (currentDate.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * Starts from now and sets the hour and minute, keeping the current seconds. Adding dayOffset
     * to DAY_OF_YEAR lets the lenient Calendar roll into the next year when needed.
     */
    public DateTime(int hourOfDay, int minute, int dayOffset) {
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + dayOffset);
    }

    /**
     * True when the stored moment is earlier than now.
     */
    public boolean isOld() {
        Calendar now = GregorianCalendar.getInstance();
        return cal.getTimeInMillis() < now.getTimeInMillis();
    }

    public String uiFormat(Resources resources, String lang) {
        if (cal == null) return "";

        String format;
        Calendar now = GregorianCalendar.getInstance();
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            format = "'" + resources.getString(R.string.today).toLowerCase() + "', HH:mm";
        } else {
            format = "d MMMM yyyy, HH:mm";
        }
        return new SimpleDateFormat(format, new Locale(lang)).format(cal.getTime());
    }

    /**
     * format gives the minutes form and toString the seconds form, and parse reads both.
     */
    public String format() {
        if (cal != null)
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.getTime());
        else
            return null;
    }

    @Override
    public String toString() {
        if (cal != null)
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        else
            return "null";
    }
}
