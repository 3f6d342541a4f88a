package app.agreement;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import runtime.Intrinsics;

/**
 * Wraps a PhoneNumberUtil; the constructor rejects null.
 */
public final class PhoneNumberHolder {

    public final PhoneNumberUtil phoneUtil;

    public PhoneNumberHolder(PhoneNumberUtil phoneNumberUtil) {
        Intrinsics.checkNotNullParameter("phoneUtil", phoneNumberUtil);
        this.phoneUtil = phoneNumberUtil;
    }
}
