package com.valsaro.tmte.settings;

import android.provider.Settings;

import com.valsaro.tmte.TMTApp;

/**
 * Whether the device's touch feedback is switched on in the system settings.
 */
public class HapticSettings {
    private static final HapticSettings INSTANCE = new HapticSettings();

    public static HapticSettings getInstance() {
        return INSTANCE;
    }

    public boolean isHapticEnabled() {
        return Settings.System.getInt(TMTApp.getAppContext().getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
    }
}
