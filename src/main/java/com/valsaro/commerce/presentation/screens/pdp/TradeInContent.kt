package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInWidget

/**
 * The trade-in section: the trade-in card of the device's line, named after the device family.
 */
@Composable
internal fun TradeInContent(
    state: ProductDetailState,
    onTradeInStatusChange: (TradeInStatus) -> Unit,
    onVerifyTradeIn: () -> Unit,
    onVerifyTradeInMoreDetails: () -> Unit,
    onEditTradeInDevice: () -> Unit,
    oneTimeCreditText: String,
    deviceConditionText: String,
    focusRequester: FocusRequester,
    refreshTradeInData: Boolean,
    onTradeInRefreshDone: () -> Unit
) {
    TradeInWidget(
        onPrimaryButtonClick = onVerifyTradeIn,
        onPrimaryButtonClickMoreDetails = onVerifyTradeInMoreDetails,
        onEditButtonClick = onEditTradeInDevice,
        onTradeInStatus = onTradeInStatusChange,
        modifier = Modifier.padding(horizontal = TWValues.literals.cardPaddingHorizontal),
        oneTimeCreditText = oneTimeCreditText,
        deviceConditionText = deviceConditionText,
        focusRequester = focusRequester,
        screenName = state.productDeviceInfo.familyName,
        refreshKey = refreshTradeInData,
        onTradeInRefreshDone = onTradeInRefreshDone
    )
}
