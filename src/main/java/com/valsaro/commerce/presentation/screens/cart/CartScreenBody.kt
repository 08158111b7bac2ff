/*
 * Renders the cart screen from the passed CartState and the view model's purchase summary, and
 * sends every user action back to the view model as a CartEvent. On first composition it asks for
 * the cart items. While the state shows a shimmer it draws a loading placeholder. Otherwise it
 * shows either the empty-cart view or the full cart, which has notice bars, weighted content and a
 * checkout footer. The state is read through state.value inside the composable, so a change to the
 * passed State recomposes the body.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.components.reusable.ShowAvailabilityStatusWarningNoticeBar
import com.valsaro.commerce.presentation.components.shimmer.CommerceDefaultShimmer

class CartScreenBody(
    val viewModel: CartViewModel,
    val optionalErrorBanner: (@Composable () -> Unit)?,
    val state: State<CartState>
) {
    @Composable
    operator fun invoke() {
        // A constant key means this runs when the body enters composition, not on every
        // recomposition, so the items are requested only once while it stays composed.
        LaunchedEffect(true) {
            viewModel.onEvent(CartEvent.GetCartItems)
        }
        val backgroundColor = LocalTWTheme.current.currentColours().backgrounds.primary
        Column(modifier = Modifier.background(backgroundColor, RectangleShape)) {
            // The banner sits above every branch, including the shimmer. A null banner draws
            // nothing.
            optionalErrorBanner?.invoke()
            // The summary is collected only while the lifecycle is at least STARTED.
            val purchaseSummary by viewModel.purchaseSummary.collectAsStateWithLifecycle()
            val languageService = LocalLanguageService.current
            val contentModifier = Modifier
                .fillMaxWidth()
                .background(LocalTWTheme.current.currentColours().backgrounds.primary)

            // The shimmer wins over emptiness: if both flags are set, only the placeholder shows.
            if (state.value.isShimmer) {
                CommerceDefaultShimmer()
            } else {
                if (state.value.isEmptyCart) {
                    // The impression event fires each time the empty branch enters composition.
                    // Going to the shimmer and back to empty sends it again.
                    LaunchedEffect(true) {
                        viewModel.onEvent(CartEvent.OnAnalyticEventScreenImpression())
                    }
                    EmptyCart(
                        emptyCartText = languageService.getFormattedString(2132025977),
                        emptyCartDescription = languageService.getFormattedString(2132025976),
                        buttonText = languageService.getFormattedString(2132025961),
                        shopClickAction = {
                            viewModel.onEvent(CartEvent.OnShopClick)
                        }
                    )
                } else {
                    Column(verticalArrangement = Arrangement.SpaceBetween) {
                        // The !! requires a non-null language service here. The callback reorders
                        // its arguments so that the label comes first in the alert event.
                        ShowAvailabilityStatusWarningNoticeBar(
                            state.value.availability,
                            languageService!!, { eventAction, label, description ->
                                viewModel.onEvent(
                                    CartEvent.OnAnalyticEventAlertImpression(label, eventAction, description)
                                )
                            }
                        )
                        // Only a strictly positive balance shows the warning. A balance of zero or
                        // less shows nothing. The literal "%@" in the text is replaced with the
                        // dollar-formatted balance, with case-sensitive matching.
                        if (state.value.outstandingBalance > 0.0) {
                            TWNoticeBar(
                                Modifier.fillMaxWidth(),
                                NoticeBarType.WARNING,
                                languageService.getFormattedString(2132026002)
                                    .replace("%@", state.value.outstandingBalance.formatDollars(), false),
                                optionalWarningIcon = 2131234327
                            )
                        }
                        // weight(1f, true) gives the content all the height left over, which keeps
                        // the divider and checkout footer pinned to the bottom.
                        Column(modifier = contentModifier.weight(1f, true)) {
                            CartScreenContent(
                                viewModel::onEvent,
                                state.value,
                                purchaseSummary, languageService
                            )
                        }
                        TWDivider(Modifier.fillMaxWidth())
                        Column(
                            modifier = Modifier
                                .background(LocalTWTheme.current.currentColours().backgrounds.primary, RectangleShape)
                                .padding(
                                    start = LocalTWValues.current.spacing.horizontal,
                                    top = LocalTWValues.current.spacing.vertical,
                                    end = LocalTWValues.current.spacing.horizontal
                                )
                        ) {
                            // A null totalPayNow is shown as an empty string instead of failing.
                            CheckoutButtonView(
                                languageService.getFormattedString(2132025971),
                                state.value.totalPayNow ?: "",
                                languageService.getFormattedString(2132025962),
                                {
                                    viewModel.onEvent(CartEvent.OnCheckoutClick)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
