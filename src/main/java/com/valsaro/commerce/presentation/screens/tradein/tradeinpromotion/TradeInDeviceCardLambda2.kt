/*
 * Restarts TradeInDeviceCard with its captured arguments when called with a composer. It passes
 * the stored change flags with the lowest bit set, through updateChangedFlags.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

internal class TradeInDeviceCardLambda2(
    private val uiState: TradeInPromotionUiState,
    private val onTradeInDifferentDeviceClick: (String) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming force value is ignored. Only the captured changed value feeds the flags.
     */
    override fun invoke(composer: Composer?, force: Int) {
        TradeInDeviceCard(
            uiState,
            onTradeInDifferentDeviceClick,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
