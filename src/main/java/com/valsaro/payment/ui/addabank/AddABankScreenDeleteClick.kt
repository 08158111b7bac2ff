/*
 * Delete button callback that asks the view model to show the delete alert.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenDeleteClick(private val viewModel: AddABankViewModel) : () -> Unit {
  override fun invoke(): Unit {
    return viewModel.onEvent(event = AddABankEvent.ShowDeleteBankCardAlert)
  }
}
