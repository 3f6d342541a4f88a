package com.gartavan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers for app info, dates, prices and address texts.
 */
public class Utils {

    /** Server times come as "yyyy-MM-dd HH:mm:ss". */
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The screen density bucket, as in resource folder names: "mdpi", "hdpi", "xhdpi"... */
    public static String getDensityName(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (dpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }

    /** The device time now, in the server's format. */
    public static String getCurrentTime() {
        return new SimpleDateFormat(SERVER_TIME, Locale.US).format(new Date());
    }

    /** A server time as a day and time to show, such as "05.03.2021 14:30"; other text is kept. */
    public static String getDate(String time) {
        return reformat(time, "dd.MM.yyyy HH:mm");
    }

    /** A promo code's expiry date, such as "05.03.2021". */
    public static String getPromoCodeFormatted(String expireTime) {
        return reformat(expireTime, "dd.MM.yyyy");
    }

    /** A promo code's expiry day and month, such as "05.03". */
    public static String getPromoCodeFormattedDialog(String expireTime) {
        return reformat(expireTime, "dd.MM");
    }

    private static String reformat(String time, String pattern) {
        if (time == null) return "";
        try {
            Date date = new SimpleDateFormat(SERVER_TIME, Locale.US).parse(time);
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** The value with two decimals, a dot as separator: 1.5 gives "1.50". */
    public static String roundDecimal(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** A reversed copy; the given list is left as it is. */
    public static <T> List<T> reverseList(List<T> list) {
        List<T> reversed = new ArrayList<>(list);
        Collections.reverse(reversed);
        return reversed;
    }

    /**
     * The trip price with the air conditioner's surcharge (a percentage of the cost), less the
     * cash-back and the promo code discount. Null amounts count as 0.
     */
    public static int calculateTotalSumWithAirConditioner(int cost, Integer airConPercent, Integer cashBack,
                                                          Integer promoCodeValue) {
        int percent = airConPercent != null ? airConPercent : 0;
        int total = cost + cost * percent / 100;
        total -= cashBack != null ? cashBack : 0;
        total -= promoCodeValue != null ? promoCodeValue : 0;
        return total;
    }

    /** The text typed after the saved text: "Main st 5" after "Main st" gives " 5"; else all of it. */
    public static String extractDifference(String saved, String text) {
        if (saved != null && text.startsWith(saved)) {
            return text.substring(saved.length());
        }
        return text;
    }

    /** A distance in metres as kilometres with one decimal, such as "1.2 km"; empty when unknown. */
    public static String convertMeterToKilometer(String meters) {
        if (meters == null) return "";
        try {
            return String.format(Locale.US, "%.1f km", Double.parseDouble(meters) / 1000.0);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The distance and the address on one line, leaving out whichever is empty. */
    public static String composeAddressInfo(String distance, View view, String address) {
        boolean hasDistance = distance != null && !distance.isEmpty();
        boolean hasAddress = address != null && !address.trim().isEmpty();
        if (hasDistance && hasAddress) return distance + " · " + address;
        if (hasDistance) return distance;
        return hasAddress ? address : "";
    }
}
