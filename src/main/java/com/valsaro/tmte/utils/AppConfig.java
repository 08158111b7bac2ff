package com.valsaro.tmte.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsaro.tmte.TMTApp;

/**
 * The rewards screens' settings, kept in the app's preferences.
 */
public class AppConfig {
    static final String PREFS = "tmte_app_config";
    static final String KEY_DENSITY_DPI = "densityDpi";
    static final String KEY_DO_NOT_SELL_SETTING = "doNotSellSetting";
    static final String KEY_KILL_CLIPBOARD_LISTENER = "killClipboardListener";
    static final String KEY_VIBRATION_ENABLED = "vibrationEnabled";

    private static SharedPreferences preferences() {
        return TMTApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDensityDpi(int densityDpi) {
        preferences().edit().putInt(KEY_DENSITY_DPI, densityDpi).apply();
    }

    /**
     * The user's choice to feel the games vibrate; on until the user turns it off.
     */
    public static boolean isVibrationEnabled() {
        return preferences().getBoolean(KEY_VIBRATION_ENABLED, true);
    }

    public static void saveDoNotSellSetting(String setting) {
        preferences().edit().putString(KEY_DO_NOT_SELL_SETTING, setting).apply();
    }

    public static void setKillClipboardListener(boolean kill) {
        preferences().edit().putBoolean(KEY_KILL_CLIPBOARD_LISTENER, kill).apply();
    }
}
