/*
 * Continue button callback that sends OnContinueClicked to the view model.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenContinueClick(private val viewModel: AddABankViewModel) : () -> Unit {
  override fun invoke(): Unit {
    return viewModel.onEvent(event = AddABankEvent.OnContinueClicked)
  }
}
