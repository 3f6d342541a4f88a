/*
 * Groups unrelated helpers: argument and state checks that throw on bad input, numeric clamps and
 * conversions, colon joins, stream copying, a SHA-256 digest over a list of files, and a month
 * text lookup from app resources. Two instance methods reach non-public View members by
 * reflection. Each resolves its Method or Field once, caches it in a static field with a resolved
 * flag, and does nothing on later calls if the lookup failed. Static arrays list attribute ids for
 * fonts, gradients and drawables, and two string arrays list reserved names. The methods do not
 * call one another, so no call order is needed.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import com.zenvinia.mytaxi.navigationFragments.ui.favorites.model.NewAddressModel;
import kotlin.jvm.functions.Function1;
import app.favorites.navigation.AddNewAddressAction;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import kotlin.Result;

public class AppUtils {

    /**
     * Cached result of the setFrame lookup; stays null if the lookup failed, and the flag below
     * then stops any retry.
     */
    public static Method setFrameMethod;
    public static boolean setFrameMethodResolved;
    /**
     * Cached mViewFlags field, resolved once in the same way as setFrameMethod.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldResolved;
    /**
     * The instance methods read only static fields, so all four instances here behave the same.
     */
    public static final AppUtils primaryInstance = new AppUtils();
    public static final AppUtils secondaryInstance = new AppUtils();
    public static final int[] fontProviderAttrs = {com.mapbox.maps.R.attr.fontProviderAuthority,
            com.mapbox.maps.R.attr.fontProviderCerts, com.mapbox.maps.R.attr.fontProviderFetchStrategy,
            com.mapbox.maps.R.attr.fontProviderFetchTimeout, com.mapbox.maps.R.attr.fontProviderPackage,
            com.mapbox.maps.R.attr.fontProviderQuery, com.mapbox.maps.R.attr.fontProviderSystemFontFamily};
    public static final int[] fontAttrs = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.mapbox.maps.R.attr.font,
            com.mapbox.maps.R.attr.fontStyle, com.mapbox.maps.R.attr.fontVariationSettings,
            com.mapbox.maps.R.attr.fontWeight, com.mapbox.maps.R.attr.ttcIndex};
    public static final int[] gradientAttrs = {android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius,
            android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
            android.R.attr.endX, android.R.attr.endY};
    public static final int[] gradientStopAttrs = {android.R.attr.color, android.R.attr.offset};
    public static final int[] drawableStateAttrs = {android.R.attr.dither, android.R.attr.visible,
            android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration};
    public static final int[] layerAttrs = {android.R.attr.id, android.R.attr.drawable};
    public static final int[] transitionAttrs = {android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
            android.R.attr.reversible};
    public static final AppUtils defaultInstance = new AppUtils();
    public static final AppUtils emptyInstance = new AppUtils();
    /**
     * Both name arrays hold 15 entries, so an index shared between them stays in bounds.
     */
    public static final String[] reservedUserPropertyNames = {"firebase_last_notification", "first_open_time",
            "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset",
            "first_open_after_install", "lifetime_user_engagement", "session_user_engagement",
            "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number",
            "session_id"};
    public static final String[] reservedEventParamNames = {"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi",
            "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};

    /**
     * Because T is inferred at the call site, a checked Throwable can pass through code that does
     * not declare it. The RuntimeException return type lets a caller write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Throws a checked exception without declaring it.
        throw (T) throwable;
    }
    public void logMessage(String text) {
        // Null text is rejected by the Kotlin intrinsic before anything is printed.
        Intrinsics.checkNotNullParameter(text, "text");
        System.err.println("[MVIKotlin]: " + text);
    }

    public void setViewFrameReflective(View view, int left, int top, int right, int bottom) {
        // The lookup runs only on the first call. The flag is set even when it fails, so a missing
        // method costs one log line, not a lookup per call.
        if (!setFrameMethodResolved) {
            try {
                Method method = View.class.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                setFrameMethod = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException noSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", noSuchMethodException);
            }
            setFrameMethodResolved = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                // An IllegalAccessException is ignored and the frame stays unchanged. A failure
                // inside setFrame is unwrapped and rethrown as an unchecked exception.
                method.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException invocationTargetException) {
                throw new RuntimeException(invocationTargetException.getCause());
            }
        }
    }

    /**
     * The conversion uses the system display metrics, not an app
     * context's, and the result is truncated: at density 2.625, 10 dp is 26.25 and becomes 26.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int floorMod(float dividend, float divisor) {
        // Both floats are truncated toward zero before the math, and a divisor that truncates to 0
        // throws ArithmeticException. For -7 and 3: quotient -2, signs differ and remainder -1, so
        // the quotient becomes -3 and the result is -7 - 3*(-3) = 2. Plain % would give -1.
        int x = (int) dividend;
        int y = (int) divisor;
        int quotient = x / y;
        boolean sameSign = (x ^ y) >= 0;
        int remainder = x % y;
        return x - y * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }

    public static final String getUntilMonthText(Resources resources, int dayOfMonth, int month) {
        int textId;
        // Months are counted from 0: month 1 picks until_february and 11 picks until_december.
        // Month 0, and any value outside 1 to 11, falls to until_january.
        switch (month) {
            case 1:
                textId = com.zenvinia.mytaxi.R.string.until_february;
                break;
            case 2:
                textId = com.zenvinia.mytaxi.R.string.until_march;
                break;
            case 3:
                textId = com.zenvinia.mytaxi.R.string.until_april;
                break;
            case 4:
                textId = com.zenvinia.mytaxi.R.string.until_may;
                break;
            case 5:
                textId = com.zenvinia.mytaxi.R.string.until_june;
                break;
            case 6:
                textId = com.zenvinia.mytaxi.R.string.until_july;
                break;
            case 7:
                textId = com.zenvinia.mytaxi.R.string.until_august;
                break;
            case 8:
                textId = com.zenvinia.mytaxi.R.string.until_september;
                break;
            case 9:
                textId = com.zenvinia.mytaxi.R.string.until_october;
                break;
            case 10:
                textId = com.zenvinia.mytaxi.R.string.until_november;
                break;
            case 11:
                textId = com.zenvinia.mytaxi.R.string.until_december;
                break;
            default:
                textId = com.zenvinia.mytaxi.R.string.until_january;
                break;
        }
        // dayOfMonth fills the format argument of the chosen string.
        String text = resources.getString(textId, Integer.valueOf(dayOfMonth));
        Intrinsics.checkNotNullParameter(text, "getString(\n        when \u2026\n        dayOfMonth\n    )");
        return text;
    }

    public static AddNewAddressAction createAddressItem(NewAddressModel newAddressModel) {
        return new AddNewAddressAction(newAddressModel);
    }

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static final void appendSequence(StringBuilder stringBuilder, Object argument, Function1 transformer) throws IOException {
        CharSequence sequence;
        // A transformer's result is cast to CharSequence, so a non-text result throws
        // ClassCastException.
        if (transformer != null) {
            argument = transformer.invoke(argument);
            sequence = (CharSequence) argument;
        } else if (argument != null && !(argument instanceof CharSequence)) {
            // A Character is appended as a char rather than through String.valueOf.
            if (argument instanceof Character) {
                stringBuilder.append(((Character) argument).charValue());
                return;
            }
            sequence = String.valueOf(argument);
        } else {
            // Here argument is null or already a CharSequence. StringBuilder appends a null
            // CharSequence as the text "null".
            sequence = (CharSequence) argument;
        }
        stringBuilder.append(sequence);
    }

    public static final boolean regionMatches(int thisOffset, int otherOffset, int byteCount, byte[] a, byte[] b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // Offsets are not checked against the arrays, so a range past either end throws
        // ArrayIndexOutOfBoundsException. A byteCount of 0 or less returns true.
        for (int index = 0; index < byteCount; ++index) {
            if (a[index + thisOffset] != b[index + otherOffset]) {
                return false;
            }
        }
        return true;
    }

    public static void checkArgumentWithMessage(String errorMessage, boolean expression) {
        if (!expression) {
            // String.valueOf turns a null message into "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentSimple(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkInRange(int value, int lower, int upper, String valueDescription) {
        // Both bounds are inclusive. For value 12 in [0, 10] described as "hour", the message
        // reads "hour is out of range of [0, 10] (too high)". Locale.US keeps the digits ASCII.
        if (value < lower) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)",
                    valueDescription, Integer.valueOf(lower), Integer.valueOf(upper)));
        }
        if (value > upper) {
            throw new IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)",
                    valueDescription, Integer.valueOf(lower), Integer.valueOf(upper)));
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    public static final void checkOffsetAndCount(long arraySize, long offset, long byteCount) {
        // OR-ing offset and byteCount makes the result negative if either is negative, so one test
        // covers both. Comparing arraySize - offset rather than offset + byteCount avoids long
        // overflow. For size 10, offset 4, byteCount 7 the remaining 6 is less than 7, so this
        // throws "size=10 offset=4 byteCount=7".
        if ((offset | byteCount) < 0L || offset > arraySize || arraySize - offset < byteCount) {
            StringBuilder stringBuilder = new StringBuilder("size=");
            stringBuilder.append(arraySize);
            stringBuilder.append(" offset=");
            stringBuilder.append(offset);
            stringBuilder.append(" byteCount=");
            stringBuilder.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(stringBuilder.toString());
        }
    }

    public static String computeFilesDigest(List list) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        // All files feed one digest in list order, so reordering the list changes the result. An
        // empty list yields the digest of no input.
        for (File file : (List<File>) list) {
            InputStream inputStream = new FileInputStream(file);
            try {
                int read;
                do {
                    read = inputStream.read(buffer);
                    // A read of 0 bytes adds nothing, and the loop ends only at end of stream
                    // (-1).
                    if (read > 0) {
                        messageDigest.update(buffer, 0, read);
                    }
                } while (read != -1);
            } catch (Throwable readError) {
                // The stream is closed on a read failure before the original error is rethrown. A
                // failure during that close is dropped so it cannot hide the read error.
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
                throw readError;
            }
            inputStream.close();
        }
        // URL-safe alphabet, no line
        // breaks and no trailing '='. A 32-byte SHA-256 digest gives 43 characters.
        return Base64.encodeToString(messageDigest.digest(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static void checkState(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static boolean equalsNullSafe(String value, Object other) {
        // The same reference, including both null, is equal. A null value against a non-null other
        // is not. Otherwise String.equals decides.
        if (value != other) {
            if (value == null) {
                return false;
            }
            if (!value.equals(other)) {
                return false;
            }
        }
        return true;
    }

    public static int clampInt(int value, int min, int max) {
        // The min test runs first, so for clampInt(15, 0, 10) the result is 10 and for -3 it is 0.
        // If min exceeds max, low values get min and high ones max.
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static int shiftDayOfWeek(int day) {
        // Inputs 0 to 6 map to 1 to 7. Anything else, including 7 or a negative value, maps to 0.
        switch (day) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            default:
                return 0;
        }
    }

    public static float clampFloat(float value, float min, float max) {
        // A NaN value passes through Math.min and Math.max as NaN. If min exceeds max, min wins.
        return Math.max(min, Math.min(max, value));
    }

    public static String joinWithColon(String prefix, String suffix) {
        // A null suffix is counted and appended as "null", while a null prefix throws at
        // prefix.length(). The builder is sized exactly, so "ab" and "c" give the 4-character
        // "ab:c" with no regrowth.
        int suffixLength = String.valueOf(suffix).length();
        return new StringBuilder(prefix.length() + 1 + suffixLength).append(prefix).append(":").append(suffix).toString();
    }

    public static long copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int count = input.read(buffer);
        long result = 0L;
        // The loop runs until read returns a negative count. A 0-byte read writes nothing but
        // still loops. Neither stream is closed here.
        while (count >= 0) {
            output.write(buffer, 0, count);
            result += count;
            count = input.read(buffer);
        }
        return result;
    }

    public static final Result.Failure toFailureResult(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Wraps the exception in Kotlin's Result.Failure, the form a Result uses to hold a
        // failure.
        return new Result.Failure(exception);
    }

    public static String joinThreeWithColon(String prefix, String middle, String suffix) {
        // Null middle or suffix parts become "null" as in joinWithColon. The capacity counts the
        // two separators, so "a", "b", "c" gives "a:b:c".
        int middleLength = String.valueOf(middle).length();
        int suffixLength = String.valueOf(suffix).length();
        return new StringBuilder(prefix.length() + 2 + middleLength + suffixLength).append(prefix).append(":")
                .append(middle).append(":").append(suffix).toString();
    }
    public int identityInt(int value) {
        return value;
    }
    public String lookupOrNull(String first, String second) {
        return null;
    }

    public void updateViewFlags(View view, int flags) {
        // Resolved once, like setFrameMethod. A missing field is logged and never looked up again.
        if (!viewFlagsFieldResolved) {
            try {
                Field field = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = field;
                field.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldResolved = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int currentFlags = field.getInt(view);
                // & binds tighter than |, so the two bits in mask 0xc are cleared from the current
                // flags before the new flags are OR-ed in. Current 0x1C with flags 0x4 gives 0x10
                // | 0x4 = 0x14. Bits outside the mask are kept.
                viewFlagsField.setInt(view, flags | currentFlags & ~0xc);
            } catch (IllegalAccessException ignored) {
            }
        }
    }
}
