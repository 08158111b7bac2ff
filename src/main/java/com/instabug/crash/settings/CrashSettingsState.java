/*
 * Static crash settings holder whose enabled flag starts false.
 */
package com.instabug.crash.settings;

public class CrashSettingsState {
    public static CrashSettingsState instance;
    public boolean enabled = false;
}
