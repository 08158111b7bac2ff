/*
 * Dismiss callback that hides the account help bottom sheet by sending ShowAccountHelpBottomSheet
 * with false.
 */
package com.valsaro.payment.ui.addabank

internal class AddABankScreenHelpDismiss(private val viewModel: AddABankViewModel) : () -> Unit {
  override fun invoke(): Unit {
    return viewModel.onEvent(event = AddABankEvent.ShowAccountHelpBottomSheet(isShowAccountHelpBottomSheet = false))
  }
}
