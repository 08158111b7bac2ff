/*
 * Turns the wallet-switch toggle into a SaveMyWalletSelected event that holds the new checked
 * state.
 */
package com.valsaro.payment.ui.addabank

internal class SwitchViewSaveMyWalletChanged(private val onEvent: (event: AddABankEvent) -> Unit) :
    Function1<Boolean, Unit> {
    override fun invoke(isSelected: Boolean) {
        onEvent(AddABankEvent.SaveMyWalletSelected(isSelected))
    }
}
