/*
 * Forwards every AddABankEvent unchanged to viewModel.onEvent, so child views can take a plain
 * function.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenOnEvent(private val viewModel: AddABankViewModel) : (AddABankEvent) -> Unit {
  override fun invoke(event: AddABankEvent): Unit {
    return viewModel.onEvent(event = event)
  }
}
