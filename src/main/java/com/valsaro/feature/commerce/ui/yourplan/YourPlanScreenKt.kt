/*
 * Lays out a full-screen column with a weighted content area above a footer that holds a divider
 * and an inactive Checkout button. Everything sits inside TWThemeWrapper, and colours and paddings
 * are read through LocalTWTheme and LocalTWValues. The content area switches on the local
 * isShimmer flag. When it is set, the area shows yourPlanShimmer placeholders. Otherwise it shows
 * YourPlanContent fed with fixed plan text, a sample YourPlanState and empty click handlers.
 * Nothing is passed in or remembered apart from the scroll state.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.valsaro.feature.commerce.reusables.yourPlanShimmer
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

@Composable
internal fun YourPlanScreenAndShimmerPreview() {
    // Fixed to false, so the else branch below is the one that renders; setting it to true swaps
    // the scrollable plan content for shimmer placeholders in the same area.
    val isShimmer = false
    TWThemeWrapper {
        // SpaceBetween, together with weight(1f) on the content, pins the footer column to the
        // bottom while the content takes whatever height the footer leaves.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().backgrounds.screen),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shared by both branches so placeholders and real content fill the same weighted,
            // padded, coloured area; weight(1f) only compiles here because this runs inside the
            // ColumnScope.
            val contentModifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(color = LocalTWTheme.current.currentColours().backgrounds.content)
                .padding(
                    horizontal = LocalTWValues.current.paddings.screenEdge,
                )
            if (isShimmer) {
                Column(
                    modifier = contentModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This Column gets no verticalScroll, so placeholders that are taller than the
                    // area are clipped rather than scrolled.
                    yourPlanShimmer()
                }
            } else {
                // Scrolling is added only in this branch and after weight, so long plan text
                // scrolls inside the fixed-height area instead of pushing the footer off screen.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = contentModifier.verticalScroll(rememberScrollState()),
                ) {
                    // The description is passed as raw HTML markup and the subtitle holds an &amp;
                    // entity, both exactly as YourPlanContent receives them; shortDescription is
                    // given separately as null even though the state has its own field.
                    YourPlanContent(
                        AALJourneyType.PSIM,
                        yourPlanState = YourPlanState(
                            isLoading = true,
                            displayName = "Megenta",
                            description = "<div><strong>Benefits included in your plan:</strong><ul><li>Unlimited 5G & 4G LTE data</li><li>Unlimited talk & text</li><li>Upgrade-ready every year</li><li>Premium benefits with Magenta Status</li><li>Apple TV+ ON US</li><li>Netflix™ Standard with ads ON US</li></ul></div>",
                            amount = "75",
                        ),
                        shortDescription = null,
                        title = "Your plan",
                        subtitle = "You’re adding a new line to America’s largest &amp; fastest 5G network!",
                        taxesAndFees = "Taxes & Fees included",
                        viewFullPlanDetailsTitle = "View full plan details",
                        nextStepTitle = "Here’s what to expect:",
                        nextSteps = listOf(
                            "Activate and use your device right away",
                            "An additional $25 on your next bill for a new line",
                            "Only pay fees and a Device Connection Charge today",
                        ),
                        onPlanDetailsClick = {},
                    )
                }
            }
            // Sits outside the weighted area, so it takes only its own height and stays visible
            // however long the content is.
            Column(
                modifier = Modifier
                    .background(
                        color = LocalTWTheme.current.currentColours().backgrounds.content,
                        shape = RectangleShape,
                    )
                    .padding(
                        LocalTWValues.current.paddings.screenEdge,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The bottom spacing comes from TWValues.Default, not LocalTWValues.current, so it
                // does not follow values supplied through the wrapper.
                TWDivider(
                    modifier = Modifier.padding(
                        bottom = TWValues.Default.spacings.dividerBottomPadding,
                    ),
                )
                // With isActive false and an empty onClick, the button renders in its inactive
                // look and a tap changes nothing.
                TWPrimaryButton(
                    text = "Checkout",
                    modifier = Modifier.fillMaxWidth(),
                    isActive = false,
                    onClick = {
                    },
                )
            }
        }
    }
}
