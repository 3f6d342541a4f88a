package language;

import com.onesignal.s3_2;

import common.HeaderView;

import coroutines.DefaultValueProvider;

import utils.NumberUtils;

public final class LanguageManager {
    public static LanguageManager instance;
    public LanguageProvider provider;

    /**
     * Each construction replaces the static instance; the provider is chosen once here and never
     * changed.
     */
    public LanguageManager(NumberUtils numberUtils) {
        instance = this;
        // A saved OS language selects the provider backed by the given utils.
        if (s3_2.f(s3_2.a, "PREFS_OS_LANGUAGE", null) != null) {
            this.provider = new HeaderView(14, numberUtils);
        } else {
            this.provider = new DefaultValueProvider(11);
        }
    }
}
