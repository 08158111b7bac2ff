/*
 * Decides whether background ANR capture is active by combining SDK state, the crash and ANR
 * configurations, and a stored availability flag that the configurations parser sets.
 */
package com.instabug.bganr

import com.instabug.anr.configuration.AnrConfigurations
import com.instabug.commons.preferences.PreferencesPropertyFactory
import com.instabug.crash.configurations.CrashesConfigurations
import com.instabug.library.Instabug

internal class BgAnrStatus(
    private val crashesConfigurationsProvider: CrashesConfigurations,
    private val anrConfigurationsProvider: AnrConfigurations
) : BgAnrStatusProvider {

    /**
     * Read and written through a preferences-backed delegate built from availabilitySpec.
     */
    private var isAvailable: Boolean by PreferencesPropertyFactory.create(BgAnrPreferences.availabilitySpec)

    override fun setAnrEnabled(enabled: Boolean) {
        isAvailable = enabled
    }

    override fun isAnrEnabled(): Boolean = isAvailable

    override fun isAnrV2Enabled(): Boolean = anrConfigurationsProvider.isAnrV2Enabled

    /**
     * True only when all four checks pass; they run left to right and stop at the first false.
     */
    override fun isEnabled(): Boolean = Instabug.isSdkEnabled() &&
        crashesConfigurationsProvider.isCrashEnabled &&
        anrConfigurationsProvider.isAnrAvailable &&
        isAnrEnabled()

}
