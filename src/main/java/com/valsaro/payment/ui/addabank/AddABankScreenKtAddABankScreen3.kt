/*
 * Wraps the add-a-bank screen composable as a callable object bound to one view model.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.runtime.Composable

internal class AddABankScreenKtAddABankScreen3(
    private val viewModel: AddABankViewModel,
) {
    @Composable
    operator fun invoke() {
        AddABankScreen(viewModel)
    }
}
