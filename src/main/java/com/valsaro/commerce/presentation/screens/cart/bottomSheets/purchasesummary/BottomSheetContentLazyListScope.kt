/*
 * Builds the purchase summary bottom sheet's lazy list from three items added in this order:
 * header, footer, then body. The footer therefore sits above the body in the list. The header gets
 * only the state and the footer only the language service. The body gets every other value this
 * class holds: the sheet-open flags, the column scope and the click callbacks.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.twcore.locale.LanguageService

internal class BottomSheetContentLazyListScope(
    private val state: PurchaseSummaryState,
    private val languageService: LanguageService,
    private val isPromotionSheetOpen: MutableState<Boolean>,
    private val thisColumn: ColumnScope,
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>,
    private val isDeviceConnectionChargeSheetOpen: MutableState<Boolean>,
    private val onPurchaseSummaryTriggersClick: (String, String) -> Unit,
    private val onProtectionTermsClick: () -> Unit,
    private val isEstimateTaxSheetOpen: MutableState<Boolean>,
    private val onCheckoutClick: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {

        // The with block makes lazyListScope the receiver, so item can be called without a
        // qualifier.
        with(lazyListScope) {

            item {
                BottomSheetContentHeaderItem(state)
            }

            item {
                BottomSheetContentFooterItem(languageService)
            }

            // The MutableState holders are passed as holders rather than their current values, so
            // the body shares the same flag objects the caller owns.
            item {
                BottomSheetContentBodyItem(
                    state,
                    languageService,
                    isPromotionSheetOpen,
                    thisColumn,
                    isWhatIsTradeInBalanceBottomSheetOpen,
                    isDeviceConnectionChargeSheetOpen,
                    onPurchaseSummaryTriggersClick,
                    onProtectionTermsClick,
                    isEstimateTaxSheetOpen,
                    onCheckoutClick,
                )
            }
        }
    }
}
