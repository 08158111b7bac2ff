/*
 * Runs the dialog's cancel action in this order: close the dialog, run onCancelClick, then report
 * false to tradeInRemovePopUp.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal class RemoveTradeInDialogCancelLambda(
    private val dismissRemoveTradeInDialog: () -> Unit,
    private val onCancelClick: () -> Unit,
    private val tradeInRemovePopUp: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        dismissRemoveTradeInDialog.invoke()
        onCancelClick.invoke()
        // The cancel path sends false, while the remove action sends true.
        tradeInRemovePopUp.invoke(false)
    }
}
