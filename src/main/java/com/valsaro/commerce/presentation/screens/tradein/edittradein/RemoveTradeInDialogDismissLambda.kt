/*
 * Closes the remove dialog by calling dismissRemoveTradeInDialog and does nothing else, unlike the
 * cancel and remove actions.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal class RemoveTradeInDialogDismissLambda(
    private val dismissRemoveTradeInDialog: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        dismissRemoveTradeInDialog.invoke()
    }
}
