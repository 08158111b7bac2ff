/*
 * Lays out the review-order screen as a full-height column: a weighted content area above a fixed
 * footer that holds a divider and the order-now button. The content area shows the shimmer
 * placeholder while the state is shimmering or loading, and otherwise a scrollable
 * ReviewScreenContent built from the current state and the view model. The state is read through
 * the State holder during composition, so changes to it recompose the body. Button clicks and
 * content events both go to viewModel.onEvent.
 */
package com.valsaro.feature.commerce.ui.revieworder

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.reusables.TWReviewOrderShimmer

class ReviewOrderBody(
    private val state: State<ReviewOrderState>,
    private val viewModel: ReviewOrderViewModel,
    private val languageService: LanguageService,
) {
    @Composable
    operator fun invoke() {
        val colors = LocalTWTheme.current.currentColours().backgrounds
        val paddings = LocalTWValues.current.paddings
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(colors.screen),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) makes this area take all the height left after the footer, so the footer
            // stays at the bottom. Both branches reuse this modifier, and it has no bottom padding
            // because the footer follows directly.
            val contentModifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(
                        start = paddings.content,
                        top = paddings.content,
                        end = paddings.content,
                    ).background(colors.screen)
            // Either flag on its own selects the placeholder, and the placeholder column does not
            // scroll.
            if (state.value.isShimmer || state.value.isLoading) {
                Column(
                    modifier = contentModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TWReviewOrderShimmer()
                }
            } else {
                // Scrolling is added only here, after the weight, so long content scrolls inside
                // the fixed area and does not push the footer off screen.
                Column(
                    modifier = contentModifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ReviewScreenContent(
                        service = languageService,
                        state = state.value,
                        model = viewModel,
                        onEvent = viewModel::onEvent,
                    )
                }
            }
            Column(
                modifier =
                    Modifier
                        .background(colors.screen, shape = RectangleShape),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TWDivider(modifier = Modifier.padding(bottom = TWValues.literals.dividerSpacing))
                // The button is enabled only when the screen is neither loading nor shimmering and
                // isChecked is true; for example, a loaded state with isChecked false leaves it
                // disabled. Its label comes from LocalLanguageService rather than the
                // languageService field.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.review_order_btn_order_now_enabled),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = paddings.button,
                                end = paddings.button,
                                bottom = paddings.button,
                            ),
                    enabled = !state.value.isLoading && !state.value.isShimmer && state.value.isChecked,
                    onClick = { viewModel.onEvent(ReviewOrderEvent.OnOrderNowClick) },
                )
            }
        }
    }
}
