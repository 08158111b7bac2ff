/*
 * Renders the device connection charge row, taking its value and spoken description from the
 * purchase summary state and a localized link text from the language service. Tapping the link
 * runs an OpenDeviceConnectionSheet, which sets the shared open flag to true and reports the click
 * through the optional trigger callback.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.DeviceConnectionChargeTextWithLink

internal class DeviceConnectionChargeContent(
    private val state: PurchaseSummaryState,
    private val languageService: LanguageService,
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
    private val onPurchaseSummaryTriggersClick: ((resourceId: String, description: String) -> Unit)?
) {
    @Composable
    operator fun invoke() {
        DeviceConnectionChargeTextWithLink(
            modifier = Modifier,
            value = state.deviceConnectionChargeValue,
            contentDescription = state.deviceConnectionChargeContentDescription,
            linkText = languageService.getFormattedString(TMobileResources.string.accessibility_label_device_details),
            onLinkClick = remember(isDeviceConnectionChargeSheetOpen, onPurchaseSummaryTriggersClick) {
                OpenDeviceConnectionSheet(isDeviceConnectionChargeSheetOpen, onPurchaseSummaryTriggersClick)
            }
        )
    }
}
