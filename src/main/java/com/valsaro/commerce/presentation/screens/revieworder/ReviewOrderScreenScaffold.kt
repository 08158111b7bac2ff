/*
 * Wraps the review-order inner content in the shared TWScaffold filling the screen. State holders,
 * the language service and the banner slot pass straight through unchanged, with no state of their
 * own.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState

/**
 * Hosts the inner content in TWScaffold and forwards the error handler's banner slot, which may be
 * null.
 */
@Composable
fun ReviewOrderScreenScaffold(
    viewModel: ReviewOrderViewModelNew,
    state: State<ReviewOrderState>,
    languageService: LanguageService?,
    purchaseState: State<PurchaseSummaryState>,
    optionalErrorBanner: @Composable (() -> Unit)?,
) {
    // An empty lambda is passed positionally as the scaffold's second argument.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        {},
    ) {
        // Arguments are positional and must follow the inner content's parameter order, which puts
        // the banner first.
        ReviewOrderScreenInnerContent(
            optionalErrorBanner,
            viewModel,
            state,
            languageService,
            purchaseState,
        )
    }
}
