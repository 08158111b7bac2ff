/*
 * Click handler that passes the model name from the uiState captured at construction, or an empty
 * string when the device or model is null, to the callback, then logs the questions-click event.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

internal class VerifyTradeInDeviceConditionHaveTradeInClick(
    private val onHaveTradInQuesClick: (String) -> Unit,
    private val uiState: VerifyTradeInDeviceUiState,
    private val viewModel: VerifyTradeInViewModel,
) : () -> Unit {
    override fun invoke() {
        val modelName = uiState.tradeInDevice?.productData?.modelName.orEmpty()
        onHaveTradInQuesClick.invoke(modelName)
        viewModel.logEventForHaveTradeInQuestionsClicked()
    }
}
