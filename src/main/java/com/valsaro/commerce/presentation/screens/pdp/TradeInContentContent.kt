/*
 * Replays a TradeInContent call with its ten captured arguments, using the Composer given at
 * invoke time. The status, verify and edit callbacks return Unit?, while onTradeInRefreshDone
 * returns plain Unit. deviceConditionText and focusRequester may be null.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

// Re-runs TradeInContent when its recompose scope is invalidated.
internal class TradeInContentContent(
    private val state: ProductDetailState,
    private val onTradeInStatusChange: (TradeInStatus?) -> Unit?,
    private val onVerifyTradeIn: () -> Unit?,
    private val onVerifyTradeInMoreDetails: () -> Unit?,
    private val onEditTradeInDevice: () -> Unit?,
    private val oneTimeCreditText: String,
    private val deviceConditionText: String?,
    private val focusRequester: FocusRequester?,
    private val refreshTradeInData: Boolean,
    private val onTradeInRefreshDone: () -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // refreshTradeInData is the value fixed at construction and is not re-read. The mask has
        // bit 0 forced on, so 0 becomes 1, and p2 is unused.
        TradeInContent(
            state,
            onTradeInStatusChange,
            onVerifyTradeIn,
            onVerifyTradeInMoreDetails,
            onEditTradeInDevice,
            oneTimeCreditText,
            deviceConditionText,
            focusRequester,
            refreshTradeInData,
            onTradeInRefreshDone,
            p1,
            updateChangedFlags(changed or 1)
        )
    }
}
