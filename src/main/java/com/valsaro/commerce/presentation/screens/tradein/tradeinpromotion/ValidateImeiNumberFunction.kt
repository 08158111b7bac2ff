/*
 * Re-checks the IMEI already entered without changing it. The current value is passed as both the
 * previous and the new text to the error-checking update.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiUiState
import kotlinx.coroutines.flow.update

internal class ValidateImeiNumberFunction(private val receiver: TradeInPromotionViewModel): () -> Unit {
	override fun invoke() {
		receiver.mutableUiState.update { state ->
			state.copy(
				imeiNumber = ImeiUiState.updateWithError(
					state.imeiNumber.value, state.imeiNumber.value,
					receiver.languageService.getFormattedString(R.string.trade_in_imei_enable_error)
				)
			)
		}
	}
}
