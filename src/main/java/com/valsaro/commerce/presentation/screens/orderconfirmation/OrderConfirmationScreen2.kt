/*
 * Draws the order confirmation screen inside a TWScaffold and shows either a shimmer placeholder
 * or the scrollable confirmation content, depending on the isLoading flag of the caller's state.
 * The content gets data from two sources: the passed State of OrderConfirmationUiState and the
 * view model's purchaseSummaryState, which is collected here. User actions go back through
 * viewModel::onEvent. Colours, padding and the language service come from composition locals. A
 * back-press handler with an empty body is registered after the scaffold.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer
import com.valsaro.commerce.presentation.components.reusable.HandleBackPress

@Composable
fun OrderConfirmationScreen2(
    viewModel: OrderConfirmationViewModel,
    state: State<OrderConfirmationUiState>,
    onNavigateToHowTradeInWork: (String, Boolean) -> Unit,
    optionalErrorBanner: @Composable (() -> Unit)?
) {
    // The top bar slot calls OrderConfirmationScreenContent with only the view model and then at
    // once invokes the function it returns.
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            OrderConfirmationScreenContent(
                viewModel = viewModel,
            )()
        }
    ) {
        // The purchase summary is collected from viewModel in a lifecycle-aware way, apart from the
        // state parameter. OrderConfirmationScreenContent receives both.
        val purchaseSummaryState by viewModel.purchaseSummaryState.collectAsStateWithLifecycle()
        // The language service is read once per composition and passed to the content as service.
        val language = LocalLanguageService.current
        val backgroundColor = LocalTWTheme.current.currentColours.background.primary
        val paddingSize = LocalTWValues.current.paddings.content
        // Padding covers start, top and end only, so the bottom has no inset. The background comes
        // after the padding, so it fills only the inset area, and the outer Column paints the same
        // colour behind it.
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(
                start = paddingSize,
                top = paddingSize,
                end = paddingSize,
            )
            .background(backgroundColor)

        Column(
            modifier = Modifier
                .background(color = backgroundColor, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            when {
                // Reading state.value here makes the branch follow every change to the caller's
                // state. While loading, only the shimmer shows, with no scrolling and no error
                // banner.
                state.value.isLoading -> { // loading placeholder
                    Column(modifier = contentModifier) {
                        CommerceDefaultShimmer()
                    }
                }

                else -> // loaded content
                    Column(
                        modifier = contentModifier
                            .verticalScroll(rememberScrollState()),
                    ) {
                        // The banner, when one is passed, sits at the top of the scrolling column
                        // and shows only after loading ends. Null shows nothing.
                        optionalErrorBanner?.invoke()
                        // Start of the Order Confirmation screen content
                        OrderConfirmationScreenContent(
                            onEvent = viewModel::onEvent,
                            state = state.value,
                            service = language,
                            viewModel = viewModel,
                            purchaseSummaryState = purchaseSummaryState,
                            onNavigateToHowTradeInWork = onNavigateToHowTradeInWork
                        )
                    }
            }
        }
    }
    HandleBackPress {
        // Back press is no-op on Order Confirmation
    }
}
