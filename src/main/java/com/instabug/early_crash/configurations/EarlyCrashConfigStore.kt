package com.instabug.early_crash.configurations

import com.instabug.crash.configurations.b
import com.instabug.crash.utils.CrashReportingUtility

/**
 * Fetches early crash capture feature config
 *
 * @param store Uses shared preferences under the hood as an underlying storage
 * @param crashConfigurationProvider The crash configuration provider
 */
internal class EarlyCrashConfigStore(private val store: EarlyCrashPreferences, private val crashConfigurationProvider: b) : EarlyCrashConfiguration {

    override fun reset() {
        // Nothing to reset
    }

    /**
     * This reads the crash configuration provider, not the flag stored by setEnabled.
     */
    override fun isEnabled(): Boolean {
        return crashConfigurationProvider.a()
    }

    /**
     * Saves the synced flag to shared preferences.
     */
    override fun setEnabled(enabled: Boolean) {
        // apply() writes asynchronously. Nothing is saved when preferences are unavailable because
        // the context was null.
        store.editor.value?.putBoolean("an_crash_early_capture", enabled)?.apply()
    }

    /**
     * The flag saved in shared preferences, false when none is saved
     */
    override val isLocallyAvailable: Boolean
        get() = store.preferences.value?.getBoolean("an_crash_early_capture", false) ?: false

    /**
     * This is true only when the locally saved flag is true and CrashReportingUtility.a() is also
     * true.
     */
    override fun isSynced(): Boolean = isLocallyAvailable && CrashReportingUtility.a()
}
