/*
 * Click callback that reads the device model name from the captured UI state and hands it to the
 * supplied handler.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

internal class TradeInDifferentDeviceClick(
    private val onTradeInDifferentDeviceClick: (String) -> Unit,
    private val uiState: TradeInPromotionUiState,
) : () -> Unit {
    override fun invoke() {
        // A null device, productData or modelName yields an empty string, so the handler always
        // gets a non-null name.
        val deviceName = uiState.tradeInDevice?.productData?.modelName.orEmpty()
        onTradeInDifferentDeviceClick(deviceName)
    }
}
