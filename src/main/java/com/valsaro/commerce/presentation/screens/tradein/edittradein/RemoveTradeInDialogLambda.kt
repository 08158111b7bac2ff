/*
 * Repeats a RemoveTradeInDialog call with its four captured callbacks, exposed as a (Composer?,
 * Int) function.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class RemoveTradeInDialogLambda(
    private val dismissRemoveTradeInDialog: () -> Unit,
    private val removeTradeIn: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val tradeInRemovePopUp: (Boolean) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The callbacks are passed in constructor order. Bit 0 is set on changedFlags first, so 0
        // becomes 1.
        RemoveTradeInDialog(dismissRemoveTradeInDialog, removeTradeIn, onCancelClick, tradeInRemovePopUp, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
