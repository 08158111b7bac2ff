/*
 * Positive alert button callback that reads isServerError at click time, not at construction, and
 * forwards it as the event's positive flag.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.State

internal class AddABankScreenErrorPosCtaClick(private val viewModel: AddABankViewModel, private val uiState: State<AddABankState>) : () -> Unit {
  override fun invoke(): Unit {
    return viewModel.onEvent(event = AddABankEvent.OnEditBankErrorAlertPosCtaClick(positive = uiState.value.isServerError))
  }
}
