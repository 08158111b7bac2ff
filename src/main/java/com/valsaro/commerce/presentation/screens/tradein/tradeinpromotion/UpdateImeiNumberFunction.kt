/*
 * Handles typing in the IMEI field. Input longer than CommerceConstants.IMEI_LENGTH is dropped and
 * leaves the state unchanged. Input of exactly that length goes through the error-checking update
 * with the localised error message. Shorter input only updates the value.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.commerce.domain.model.CommerceConstants
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.screens.tradein.unknowndevice.ImeiUiState
import kotlinx.coroutines.flow.update

internal class UpdateImeiNumberFunction(private val receiver: TradeInPromotionViewModel): (String) -> Unit {
	override fun invoke(imei: String) {
		// If IMEI_LENGTH is n, an (n+1)-character paste is rejected as a whole rather than cut
		// down to n.
		if (imei.length <= CommerceConstants.IMEI_LENGTH) {
			// MutableStateFlow.update reruns the lambda if the state changed at the same time, so
			// the previous value read here matches the state being replaced.
			receiver.mutableUiState.update { state ->
				state.copy(
					imeiNumber = if (imei.length == CommerceConstants.IMEI_LENGTH) {
						ImeiUiState.updateWithError(
							state.imeiNumber.value, imei.take(CommerceConstants.IMEI_LENGTH),
							receiver.languageService.getFormattedString(R.string.trade_in_imei_enable_error)
						)
					} else {
						ImeiUiState.updateValue(state.imeiNumber.value, imei.take(CommerceConstants.IMEI_LENGTH))
					}
				)
			}
		}
	}
}
