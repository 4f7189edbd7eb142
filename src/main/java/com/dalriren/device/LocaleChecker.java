/*
 * Reports whether the JVM default locale's three-letter ISO language code is "ara" or "arb", read
 * fresh from Locale.getDefault on each call.
 */
package com.dalriren.device;

import java.util.Locale;

/**
 * One shared instance, created lazily by getInstance.
 */
public class LocaleChecker {
    private LocaleChecker() {
        // intentionally blank
    }

    private static LocaleChecker instance;

    public static LocaleChecker getInstance() {
        if (instance == null) {
            instance = new LocaleChecker();
        }

        return instance;
    }

    public boolean isArabicLocale() {
        final Locale localeDefault = Locale.getDefault();
        final String lang = localeDefault.getISO3Language();

        return lang.toLowerCase().equals("ara") || lang.toLowerCase().equals("arb");
    }
}
