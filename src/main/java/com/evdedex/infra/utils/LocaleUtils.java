package com.evdedex.infra.utils;

import java.util.Locale;

public class LocaleUtils {

    private static final LocaleUtils instance = new LocaleUtils();

    public static LocaleUtils getInstance() {
        return instance;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}
