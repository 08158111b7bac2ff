/*
 * Reads trade-in promotion values from a device and writes them, together with the device and the
 * screen title, into the verify screen's UI state, then logs the landing event. Local helpers pick
 * the credits and the discount, and each result goes through stripZeroDecimals. A null device or a
 * missing promotion passes null into that call.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.VerifyTradeInDeviceFlow
import kotlinx.coroutines.flow.update

internal class PricingPromotionsApplier(
    private val viewModel: VerifyTradeInViewModel
) {
    operator fun invoke(tradeInDevice: TradeInDevice?) {
        // Only the first promotion whose first type is TRADEIN is considered, so a promotion typed
        // [DISCOUNT, TRADEIN] is skipped. Within that promotion, the first credit of the requested
        // type wins.
        fun getPromotionalCredit(recurring: Boolean) =
            tradeInDevice?.applicablePromotions?.firstOrNull {
                    promotion -> promotion.promotionTypes?.firstOrNull() == "TRADEIN"
            }?.promotionalCredits?.firstOrNull {
                    promotionalCredit -> promotionalCredit.creditType == if (recurring) "RECURRING" else "ONETIME"
            }

        // Takes the first promotion of any type, so it can differ from the TRADEIN promotion used
        // for the credits.
        fun getDiscountValue() =
            tradeInDevice?.applicablePromotions?.firstOrNull()?.discountValue?.display

        val oneTimePromotionalCredit = viewModel.stripZeroDecimals(getPromotionalCredit(false)?.display)
        val recurringPromotionalCredit = viewModel.stripZeroDecimals(getPromotionalCredit(true)?.display)
        val discountValue = viewModel.stripZeroDecimals(getDiscountValue())

        viewModel._uiState.update { currentState ->
            val title = viewModel.languageService.getFormattedString(R.string.verifyDeviceTitle)
            currentState.copy(
                appBarTitle = title,
                tradeInDevice = tradeInDevice,
                verifyTradeInDeviceScreenAemContent = VerifyTradeInDeviceFlow(),
                totalSavingsCost = discountValue,
                tradeInCost = oneTimePromotionalCredit,
                recurringPromotionalValueCost = recurringPromotionalCredit,
                applicablePromotionList = tradeInDevice?.applicablePromotions.orEmpty(),
                isLoading = false
            )
        }

        // Runs after the update, so the landing event is logged once the state is populated.
        viewModel.logEventForLandOnVerifyTradeInDevice()
    }
}
