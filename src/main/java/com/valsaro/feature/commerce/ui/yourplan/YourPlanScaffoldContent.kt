/*
 * Renders the plan screen body as two stacked sections: a content area that takes all spare
 * height, and a bottom row with a divider and the add-to-cart button. It collects the view model's
 * state and shows a shimmer placeholder while loading or shimmering, and the plan content
 * otherwise. Actions from the content go back through viewModel::onEvent. The button sends a
 * checkout event that carries the journey type.
 */
package com.valsaro.feature.commerce.ui.yourplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.reusables.TWYourPlanShimmer
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

@Composable
internal fun YourPlanScaffoldContent(
    viewModel: YourPlanViewModel,
    aalJourneyType: AALJourneyType,
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates recompose this tree
    // only while the screen is active.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val languageService = LocalLanguageService.current
    TWThemeWrapper {
        /**
         * Main 2Rows layout, Content row and Button row
         */
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalTWTheme.current.currentColours().backgrounds.screen),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            /**
             * RowContent
             *
             * Include the Plan Details view
             *
             */
            val contentModifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f, fill = true)
                .padding(
                    start = LocalTWValues.current.paddings.padding_f,
                    top = LocalTWValues.current.paddings.padding_f,
                    end = LocalTWValues.current.paddings.padding_f
                )
                .background(color = LocalTWTheme.current.currentColours().backgrounds.screen)
            // The weight of 1f in contentModifier makes this section fill whatever height the
            // button row leaves, which keeps the button pinned to the bottom under SpaceBetween.
            when {
                // Either flag alone selects the placeholder, and the button below is disabled
                // under the same condition, so checkout cannot be tapped while the plan content is
                // not shown.
                state.isShimmer || state.isLoading -> {
                    Column(
                        modifier = contentModifier
                    ) {
                        TWYourPlanShimmer()
                    }

                }

                else -> Column(
                    modifier = contentModifier
                        .verticalScroll(rememberScrollState())
                ) {
                    // Vertical scrolling is added only in this branch, so the shimmer stays fixed
                    // while real content can scroll when it is taller than the space left above
                    // the button.
                    YourPlanContent(
                        type = aalJourneyType,
                        state = state,
                        service = languageService,
                        onEvent = viewModel::onEvent
                    )
                }

            }

            /**
             * RowButton
             * Include the Add to cart button
             */
            Column(
                modifier = Modifier
                    .background(
                        color = LocalTWTheme.current.currentColours().backgrounds.screen,
                        shape = RectangleShape
                    )
            ) {
                TWDivider(
                    modifier = Modifier
                        .padding(bottom = TWValues.Default.spacings.button_padding)
                )

                // The same string feeds both the visible label and the semantics content
                // description, so screen readers announce the button text.
                TWPrimaryButton(
                    text = languageService.getFormattedString(R.string.checkout_imei_plan_addToCartButton_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            contentDescription =
                                languageService.getFormattedString(R.string.checkout_imei_plan_addToCartButton_text)
                        }
                        .padding(
                            start = LocalTWValues.current.paddings.padding_c,
                            end = LocalTWValues.current.paddings.padding_c,
                            bottom = LocalTWValues.current.paddings.padding_c
                        ),
                    enabled = !state.isLoading && !state.isShimmer,
                    onClick = { viewModel.onEvent(YourPlanEvent.OnCheckoutClick(aalJourneyType)) }
                )
            }

        }

    }

}
