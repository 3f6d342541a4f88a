package app.agreement;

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
}
