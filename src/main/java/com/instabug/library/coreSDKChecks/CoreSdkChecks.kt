package com.instabug.library.coreSDKChecks

import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventBus
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.settings.InstabugSettings
import com.instabug.library.settings.SettingsManager

internal class CoreSdkChecks {

    private val settingsManager = SettingsManager.getInstance()

    private val appTokenCheck by lazy { AppTokenCheck(settingsManager) }
    private val osVersionCheck by lazy { OsVersionCheck(settingsManager) }
    private val sdkVersionCheck by lazy { SdkVersionCheck(settingsManager) }

    /**
     * Compares the stored app token, OS version and SDK version with the current ones, stores the
     * current values and dispatches the matching core event when one of them changed.
     */
    fun checkVersions(newOsVersionCode: Int) {
        // Each check runs only when its settings manager is present; the checks are created on
        // first use.
        if (this.appTokenCheck.settingsManager != null) {
            val oldToken: String? =
                InstabugSettings.getInstance()?.preferences?.getString("ib_app_token", null)
            // Store the current app token when none is stored yet
            if (oldToken == null || oldToken.isBlank()) {
                // A blank stored token counts as missing; storing it the first time posts no
                // event.
                val newToken = SettingsManager.getAppToken()
                InstabugSettings.getInstance()?.editor?.putString("ib_app_token", newToken)?.apply()
            } else {
                // If the stored token differs from the one the SDK was initiated with
                if (InstabugSettings.getInstance()?.preferences?.getString("ib_app_token", null) != SettingsManager.getAppToken()) {
                    // The new token is stored before posting, so the next check does not post the
                    // same change again.
                    val newToken = SettingsManager.getAppToken()
                    InstabugSettings.getInstance()?.editor?.putString("ib_app_token", newToken)?.apply()
                    IBGCoreEventBus.postEvent(IBGSdkCoreEvent.AppTokenChanged)
                }
            }
        }

        if (this.osVersionCheck.settingsManager != null) {
            val oldVersionCode: Int =
                InstabugSettings.getInstance()?.preferences?.getInt("os_version", -1) ?: -1
            // -1 is the default meaning no stored OS version; the first store posts no event.
            if (oldVersionCode == -1) {
                // Store the current OS version when none is stored yet
                InstabugSettings.getInstance()?.editor?.putInt("os_version", newOsVersionCode)?.apply()
            } else {
                // If the OS version changed since it was stored
                if ((InstabugSettings.getInstance()?.preferences?.getInt("os_version", -1) ?: -1) != newOsVersionCode) {
                    // Stored before posting, so the change is reported once.
                    InstabugSettings.getInstance()?.editor?.putInt("os_version", newOsVersionCode)?.apply()
                    IBGCoreEventBus.postEvent(IBGSdkCoreEvent.OSVersionChanged)
                }
            }
        }

        if (this.sdkVersionCheck.settingsManager != null) {
            val oldSdkVersionCode: String? = SettingsManager.getLastSdkVersion()
            // With no stored version nothing is posted; any stored version other than "13.2.0"
            // posts SdkVersionChanged.
            if (oldSdkVersionCode != null && oldSdkVersionCode != "13.2.0") {
                IBGCoreEventBus.postEvent(IBGSdkCoreEvent.SdkVersionChanged)
            }
            // Saved in both cases, so the next check compares against the current version.
            SettingsManager.saveSdkVersion()
        }
    }
}
