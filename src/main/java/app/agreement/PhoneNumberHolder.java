package app.agreement;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a PhoneNumberUtil; the constructor rejects null.
 */
public final class PhoneNumberHolder {

    public final PhoneNumberUtil phoneUtil;

    public PhoneNumberHolder(PhoneNumberUtil phoneNumberUtil) {
        Intrinsics.checkNotNullParameter(phoneNumberUtil, "phoneUtil");
        this.phoneUtil = phoneNumberUtil;
    }

    /**
     * Whether phone, read as an Uzbek number when it carries no calling code, is a valid number of
     * Uzbekistan.
     */
    public final boolean isTashkentPhone(String phone) {
        try {
            return phoneUtil.isValidNumberForRegion(phoneUtil.parse(phone, "UZ"), "UZ");
        } catch (NumberParseException e) {
            return false;
        }
    }
}
