/*
 * Renders one device row as a radio button titled with the device name and subtitled with its
 * number formatted by formatUsPhone. The button is checked when its msisdn matches the selected
 * device. A click runs SelectDeviceFilterAction for this device, and a divider separates the row
 * from the next one.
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
import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType
import com.meldalio.tworld.twcore.extensions.formatUsPhone

internal data class DeviceItemContent(
    private val items: List<FilterDeviceType>,
    private val filtersState: AccountActivityFiltersBSState,
    private val values: TWValues,
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val selectedFilters: AccountActivityFilters
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val device = items[index]
        val text = device.name
        val subtitle = device.msisdn.formatUsPhone()
        // Matching is by msisdn alone. When no device is selected, the safe call yields null, and
        // the selection is then shown by the all-devices row, which checks for a null device.
        val isSelected = filtersState.selectedFilters.device?.msisdn == device.msisdn
        TWRadioButton(
            label = text,
            body = subtitle,
            onClick = SelectDeviceFilterAction(
                viewModel = viewModel,
                filtersState = filtersState,
                device = device,
                selectedFilters = selectedFilters
            ),
            selected = isSelected
        )
        // With 2 devices only row 0 gets a divider below it, so the list ends without a trailing
        // divider.
        if (index < filtersState.devices.size - 1) {
            TWDivider(modifier = Modifier.padding(vertical = values.paddings.spacing))
        }
    }
}
