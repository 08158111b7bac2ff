/*
 * Negative alert button callback that sends OnEditBankErrorAlertNegCtaClick to the view model.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenErrorNegCtaClick(private val viewModel: AddABankViewModel) : () -> Unit {
  override fun invoke(): Unit {
    return viewModel.onEvent(event = AddABankEvent.OnEditBankErrorAlertNegCtaClick)
  }
}
