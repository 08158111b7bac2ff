/*
 * Wraps a call to settingsLinksData with a fixed title, styling values and divider flag, so the
 * render can be passed as a plain composable lambda.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

internal class SettingsLinksDataContent(private val title: String,
                                        private val values: TWValues,
                                        private val colours: TWColours,
                                        private val ssValues: ScamShieldValues,
                                        private val showDivider: Boolean) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
      // The arguments are the ones captured at construction, so changing any of them needs a new
      // instance.
      settingsLinksData(title, values, colours, ssValues, showDivider)
    }
}
