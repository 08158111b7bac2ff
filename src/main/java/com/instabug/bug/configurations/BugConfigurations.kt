/*
 * Holds bug-reporting consent and repro-steps settings. Some values are persisted in the
 * "instabug_bug_reporting" shared preferences, and others are plain in-memory flags. consentsLimit
 * and isReproScreenshotsAvailable are preference-backed delegates, while isReproStepsEnabled and
 * isConsentGiven are fields that UserConsentConfigs.applyModes overwrites. The capture checks
 * require these flags, the core "REPRO_STEPS" feature and the settings singleton's allowance all
 * to be true. Preferences are looked up again on every access and are null while no application
 * context exists.
 */
package com.instabug.bug.configurations

import android.content.SharedPreferences
import com.instabug.bug.preferences.BugPreferenceKeys
import com.instabug.bug.preferences.BugPreferenceProperty
import com.instabug.bug.settings.BugReportingSettings
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.sharedpreferences.SharedPreferencesReader

internal object BugConfigurations : BugConfigurationsContract {

    @Volatile
    var isLoaded: Boolean = false

    // Consents
    override var consentsLimit: Int by CoreServiceLocator.createPreferenceProperty(
        6,
        "user_consent_limit"
    )
    /**
     * Reads the flag that UserConsentConfigs.setUserConsentConfig writes. It falls back to true
     * both when the key is absent and when preferences are unavailable.
     */
    override val hasUserConsent: Boolean
        get() = preferences?.getBoolean("user_consent", true) ?: true
    override var isReproStepsEnabled: Boolean = true
    var hasPendingConsent: Boolean = false
    override var isConsentGiven: Boolean = true
    override val consentVersion: Int = 1

    override val defaultSessionLimit: Int = 24
    override val maxSessionLimit: Int = 125
    override fun canCaptureReproSteps(): Boolean {
        return isConsentGiven && InstabugCore.isFeatureEnabled("REPRO_STEPS") && BugReportingSettings.getInstance().isReproStepsAllowed
    }

    // Repro Screenshots for Instabug
    private val lastFetchedLocale by BugPreferenceProperty(
        BugPreferenceKeys.lastFetchedLocaleEntry.first, BugPreferenceKeys.lastFetchedLocaleEntry.second
    )
    override var isReproScreenshotsAvailable: Boolean by BugPreferenceProperty(
        BugPreferenceKeys.rsaAvailabilityEntry.first,
        BugPreferenceKeys.rsaAvailabilityEntry.second
    )

    /**
     * Unlike canCaptureReproSteps, which depends on consent, this also requires
     * isReproStepsEnabled and the persisted screenshot availability.
     */
    override val isReproStepsEnabledAndAvailable: Boolean
        get() = isReproStepsEnabled && isReproScreenshotsAvailable && InstabugCore.isFeatureEnabled("REPRO_STEPS") && BugReportingSettings.getInstance().isReproStepsAllowed

    // Preferences
    @JvmStatic
    val preferences: SharedPreferencesReader?
        get() = Instabug.getApplicationContext()?.let { context ->
            CoreServiceLocator.getSharedPreferences(
                context,
                "instabug_bug_reporting"
            )
        }

    /**
     * A new editor is created on each access, so the put and apply must be chained on the same
     * returned object.
     */
    @JvmStatic
    val preferencesEditor: SharedPreferences.Editor?
        get() = preferences?.edit()
}
