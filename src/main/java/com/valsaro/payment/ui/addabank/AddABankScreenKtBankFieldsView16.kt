/*
 * Draws the help icon beside the account number field, and a tap on it asks for the account help
 * sheet. The payment flow decides whether the tap sends the event and also which tint the icon
 * gets, so the two stay in step.
 */
package com.valsaro.payment.ui.addabank

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.valsaro.paymentinterface.models.PaymentFlow

internal class AddABankScreenKtBankFieldsView16(
    private val uiState: AddABankState,
    private val onEvent: (AddABankEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = {
                // The help sheet is not offered while editing a stored payment
                if (uiState.paymentFlow != PaymentFlow.EditStoredPayment) {
                    onEvent(AddABankEvent.ShowAccountHelpBottomSheet(true))
                }
            },
        ) {
            val painter = painterResource(2131234854)
            // This is the same test as in the click handler. In EditStoredPayment the icon gets
            // the disabled tint, and every other flow uses the primary icon color.
            val tint = if (uiState.paymentFlow != PaymentFlow.EditStoredPayment) {
                LocalTWTheme.current.colors().icon.primary
            } else {
                LocalTWTheme.current.colors().icons.disabled
            }
            Icon(
                painter = painter,
                contentDescription = uiState.accountNumberLabel,
                tint = tint,
            )
        }
    }
}
