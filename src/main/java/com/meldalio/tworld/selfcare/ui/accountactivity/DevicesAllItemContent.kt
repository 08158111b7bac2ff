/*
 * Renders the leading all-devices row of the device filter. It is a radio button whose body shows
 * how many devices there are, and it is checked when the current selection holds no device. A
 * click clears the device through ClearDeviceFilterAction, keeping the baseline filters for the
 * enable check.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.radio.TWRadioButton
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal data class DevicesAllItemContent(
    private val languageService: LanguageService?,
    private val filtersState: AccountActivityFiltersBSState,
    private val values: TWValues,
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val selectedFilters: AccountActivityFilters
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // String resource ids
        val text = languageService.getFormattedString(2132024772)
        // With 3 devices, the body reads 3, a space, then the localized text for the second
        // resource id.
        val subtitle = "${filtersState.devices.size} ${languageService.getFormattedString(2132024778)}"
        // This is the counterpart of the per-device check, so exactly this row is checked whenever
        // device is null.
        val isSelected = filtersState.selectedFilters.device == null
        TWRadioButton(
            label = text,
            body = subtitle,
            onClick = ClearDeviceFilterAction(
                viewModel = viewModel,
                filtersState = filtersState,
                selectedFilters = selectedFilters
            ),
            selected = isSelected
        )
        // The divider has no index check, so it is drawn even when the device list is empty.
        TWDivider(modifier = Modifier.padding(vertical = values.paddings.spacing))
    }
}
