/*
 * Holds the seventeen values that TradeInDeviceView is called with, in an object that is itself a
 * composable lambda. Invoking the object calls TradeInDeviceView once with those stored values, so
 * the device view can be handed around as a value and composed later.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

class TradeInDeviceViewContent(
    val modifier: Modifier,
    val headerLabel: String,
    val tradeInDeviceHeaderLabel: String,
    val deviceInfo: String,
    val lineInfo: String,
    val imageUrl: String,
    val deviceConditionText: String,
    val oneTimeCreditText: String,
    val tradeInEipBalance: Double,
    val primaryButtonLabel: String,
    val secondaryButtonLabel: String,
    val editButtonLabel: String,
    val tradeInStatus: TradeInStatus,
    val onPrimaryButtonClick: () -> Unit,
    val onSecondaryButtonClick: () -> Unit,
    val onEditButtonClick: () -> Unit,
    val focusRequester: FocusRequester
) : @Composable () -> Unit by {
    /**
     * The arguments are positional, so the constructor order must match TradeInDeviceView's
     * parameter order. Many neighbouring arguments are Strings, and several are () -> Unit, so
     * swapping two of them would still compile but would show the wrong text or wire the wrong
     * button.
     */
    TradeInDeviceView(
        modifier,
        headerLabel,
        tradeInDeviceHeaderLabel,
        deviceInfo,
        lineInfo,
        imageUrl,
        deviceConditionText,
        oneTimeCreditText,
        tradeInEipBalance,
        primaryButtonLabel,
        secondaryButtonLabel,
        editButtonLabel,
        tradeInStatus,
        onPrimaryButtonClick,
        onSecondaryButtonClick,
        onEditButtonClick,
        focusRequester
    )
}
