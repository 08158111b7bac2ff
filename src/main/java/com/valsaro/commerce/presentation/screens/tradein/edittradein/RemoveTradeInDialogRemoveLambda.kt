/*
 * Runs the dialog's remove action in this order: close the dialog, run removeTradeIn, then report
 * true to tradeInRemovePopUp.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal class RemoveTradeInDialogRemoveLambda(
    private val dismissRemoveTradeInDialog: () -> Unit,
    private val removeTradeIn: () -> Unit,
    private val tradeInRemovePopUp: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        dismissRemoveTradeInDialog.invoke()
        removeTradeIn.invoke()
        // Sending true marks a removal; the cancel action sends false instead.
        tradeInRemovePopUp.invoke(true)
    }
}
