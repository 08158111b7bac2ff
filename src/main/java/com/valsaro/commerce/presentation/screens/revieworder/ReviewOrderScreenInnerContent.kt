/*
 * Draws the review-order screen body from the view model's state holders. While loading it shows
 * either a shimmer or a centred spinner. Otherwise it shows an optional error banner, a scrolling
 * order summary and a pinned continue button. Every user action goes back through
 * viewModel.onEvent, and the only state remembered here is the scroll position. The card refresh
 * effect and the alert owner are set up on every composition, whichever branch is drawn.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton

@Composable
fun ReviewOrderScreenInnerContent(
    optionalErrorBanner: @Composable (() -> Unit)?,
    viewModel: ReviewOrderViewModelNew,
    state: State<ReviewOrderState>,
    languageService: LanguageService?,
    purchaseState: State<PurchaseSummaryState>,
) {
    // Relaunches whenever the flag changes; a run with the flag false does nothing, so the card
    // is refreshed only on a change to true.
    LaunchedEffect(state.value.navigatedToPaymentScreen) {
        refreshCardInfoIfNavigated(viewModel, state)
    }

    // Gets the event handler and the current state snapshot on each recomposition, so alerts
    // follow the latest state even while the shimmer or spinner is showing.
    ReviewOrderAlertLifecycleOwner(viewModel::onEvent, state.value)

    // Base modifier of the scrollable content area
    val modifier = Modifier
        .fillMaxWidth()
        .background(color = LocalTWTheme.current.currentColours().backgrounds.primary)

    // Order matters: if isShimmer and loading are both true, the shimmer wins. The spinner shows
    // only when loading alone is set.
    when {

        state.value.isShimmer -> CommerceDefaultShimmer()

        state.value.loading -> {
            // Fills the whole screen so the spinner is centred on the screen, not in a zero-sized
            // box.
            Box(modifier = Modifier.fillMaxSize()) {
                TWCircularProgressIndicator(
                    modifier = Modifier.align(
                        alignment = Alignment.Center,
                    ),
                )
            }
        }

        else -> {
            // Stacks three parts top to bottom: banner, scroll area, button. Only the middle part
            // scrolls, so the banner and button stay in place.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .background(
                        color = LocalTWTheme.current.currentColours().backgrounds.primary,
                        shape = RectangleShape,
                    ),
            ) {

                // Takes no space when the caller passes null.
                optionalErrorBanner?.invoke()

                // weight(1f) gives this column all the height left after the banner and button. It
                // scrolls inside that height and pushes the button to the bottom. Padding is
                // applied on the start, end and bottom sides only.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = modifier
                        .verticalScroll(state = rememberScrollState())
                        .padding(
                            start = TWValues.literals.spacing,
                            end = TWValues.literals.spacing,
                            bottom = TWValues.literals.spacing,
                        )
                        .weight(1f),
                ) {

                    // Reading .value on both holders here makes this content recompose whenever
                    // either state changes.
                    ReviewOrderContent(
                        onEvent = viewModel::onEvent,
                        state = state.value,
                        purchaseSummaryState = purchaseState.value,
                        languageService = languageService,
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier,
                ) {

                    // Each tap sends one confirmation event, with no guard against repeated taps.
                    // The accessibility description is the last4Digits value from state.
                    TMOPrimaryButton(
                        text = languageService.getFormattedString(R.string.review_order_continue),
                        onClick = {
                            viewModel.onEvent(ReviewOrderEvent.OnNavigateToOrderConfirmation)
                        },
                        modifier = Modifier
                            .padding(LocalTWValues.current.paddings.standard)
                            .fillMaxWidth(),
                        contentDescription = state.value.last4Digits
                    )
                }
            }
        }
    }
}
