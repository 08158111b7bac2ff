/*
 * Packages the arguments of one SettingsListsData call into a `@Composable () -> Unit` object, so
 * a settings row can be stored and rendered later as a slot.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

internal class SettingsListsDataUpdate(
    private val imageInt: Int,
    private val title: String,
    private val subtitle: String,
    private val values: TWValues,
    private val colours: TWColours,
    private val ssValues: ScamShieldValues,
    private val endIcon: Int,
    private val showDivider: Boolean,
    private val changed: Int,
    private val default: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed positionally, so their order must match SettingsListsData's
        // parameter list.
        SettingsListsData(imageInt, title, subtitle, values, colours, ssValues, endIcon, showDivider)
    }
}
