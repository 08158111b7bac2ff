/*
 * Fills the payment landing lazy list in a fixed order: landing text, amount-due cards, an
 * optional past-due card, the other-amount card, an optional restore-service tidbit, the payment
 * method header, then either an add-method item or the selected method with a row to change it,
 * the set-up section, an optional autopay note and a trailing spacer. Most items are helper
 * objects called with the item scope.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.valsaro.paymentinterface.util.AmountSelectionType
import kotlin.jvm.functions.Function1

class PaymentLandingLazyContent(
    private val uiState: PaymentSharedState,
    private val viewModel: PaymentSharedViewModel,
    private val landingState: State<LandingState>,
    private val landingViewModel: LandingViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.item { LandingStateTextItem(landingState)(this) }
        scope.item { AmountDueCardsItem(uiState, viewModel)(this) }
        if (uiState.isDisplayPastDue) {
            scope.item { PastDueCardItem(uiState, viewModel)(this) }
        }
        scope.item { OtherAmountCardItem(uiState, viewModel, landingState)(this) }
        // Shown for suspended accounts when the selected amount covers the past due amount
        val evState = viewModel.state.value
        val isInvoluntarySuspended = evState.involuntarySuspended
        val isTotalOrPastDue = evState.amountSelectedIndex == AmountSelectionType.TOTALAMOUNT
            || evState.amountSelectedIndex == AmountSelectionType.PASTDUE
        // The tidbit shows when suspended and either total or past due is selected, or another
        // amount is entered that parses to at least the past due amount. With past due 50, an
        // entered "60" shows it, while "40", "" or "abc" hides it.
        val showError = isInvoluntarySuspended && !(!isTotalOrPastDue &&
                (evState.otherAmountValue == "" || (evState.otherAmountValue.toDoubleOrNull()?.let { it < evState.pastDueAmount.toDouble() } ?: true)))
        if (showError) {
            scope.item { RestoreServiceTidbitItem(landingState)(this) }
        }
        scope.item { PaymentMethodItem(landingState)(this) }
        if (uiState.selectedMethod == null) {
            scope.item { AddPaymentMethodItem(uiState, viewModel)(this) }
        } else {
            scope.item { PaymentSelectionItem(uiState, viewModel) }
            scope.item { PaymentMethodRowItem(viewModel, landingState) }
        }
        scope.item { SetUpPaymentSection(uiState, landingViewModel, landingState)(this) }

        // autoPayEnrolled is nullable, so a null value counts as not enrolled.
        if (uiState.autoPayEnrolled == true && !uiState.involuntarySuspended && uiState.autoPayLabel.isNotEmpty())
            scope.item {
                PaymentTextWithImage(uiState)(this)
            }
        scope.item(content = ComposableSingletonsPaymentLandingScreenKt.topSpacer)
    }
}
