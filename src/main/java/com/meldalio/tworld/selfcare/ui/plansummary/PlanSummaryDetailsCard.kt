/*
 * Renders a plan summary as a name, a card of description and feature lines, and two action
 * buttons, and can lay a full-width background strip behind it. PlanSummaryTitleAndCard stacks a
 * strip widened past the parent's side padding under PlanSummaryDetailsCard. The card reads
 * PlanSummaryUIData and hands button taps back to the caller as SelfCarePlanSummaryEvents through
 * the shared onClick callback. Spacing and colours come from the LocalTWValues and LocalTWTheme
 * composition locals, and labels come from LocalLanguageService, so both functions must run inside
 * a composition that provides them.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.offset
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLargeTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.model.local.PlanSummaryUIData
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.selfcare.ui.plansummary.SelfCarePlanSummaryEvents

/**
 * Lays out the name, an optional description, the feature list and the buttons from top to bottom.
 * It holds no state and only reports taps through onClick, leaving the handling to the caller.
 */
@Composable
fun PlanSummaryDetailsCard(
    data: PlanSummaryUIData,
    onClick: (ISelfCareBaseEvent) -> Unit
) {
    val language = LocalLanguageService.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))

        // A null name renders as an empty string, and long names stop at two lines.
        TMText(
            modifier = Modifier.semanticModifier(testTag = "plan_summary_plan_name_text"),
            text = data.name.orEmpty(),
            style = getLargeTitleTextStyle()
                .copy(color = LocalTWTheme.current.currentColours().textColours.title),
            textAlign = TextAlign.Start,
            maxLines = 2
        )
        TWCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalTWValues.current.paddings.default),
            cornerRadius = LocalTWValues.current.cards.cornerRadius
        ) {

            // The description is skipped only when it is null, so an empty or blank string still
            // gets a text slot with its padding.
            data.shortDescription?.let { shortDesc ->
                TMText(
                    modifier = Modifier
                        .padding(
                            start = LocalTWValues.current.paddings.default,
                            top = LocalTWValues.current.paddings.default,
                            end = LocalTWValues.current.paddings.default
                        )
                        .semanticModifier(testTag = "plan_summary_plan_description"),
                    text = shortDesc,
                    style = getHintTextStyle()
                        .copy(color = LocalTWTheme.current.currentColours().textColours.secondary),
                    textAlign = TextAlign.Start
                )
            }

            var showDivider = true
            // A null feature list draws nothing here, and the buttons still follow. Each feature's
            // test tag ends with its index, so three features get tags ending in _0, _1 and _2.
            data.featureDescriptions?.forEachIndexed { index, feature ->
                // The first feature gets a spacer instead of a divider when no description precedes it
                showDivider = !(index == 0 && data.shortDescription.isNullOrBlank())

                if (showDivider)
                    TWDivider(
                        modifier = Modifier.padding(
                            horizontal = LocalTWValues.current.paddings.default,
                            vertical = LocalTWValues.current.paddings.small
                        )
                    )
                else
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))

                TMText(
                    modifier = Modifier
                        .padding(
                            horizontal = LocalTWValues.current.paddings.default,
                            vertical = LocalTWValues.current.paddings.small
                        )
                        .semanticModifier(testTag = "plan_summary_plan_feature_desc_" + index),
                    text = feature,
                    style = getLabelTextStyle()
                        .copy(color = LocalTWTheme.current.currentColours().textColours.primary),
                    textAlign = TextAlign.Start
                )
            }

            // Separates the last feature, or the description when there are no features, from the
            // button row.
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.default))
            // IntrinsicSize.Max sizes the row to its tallest button, and fillMaxHeight on each
            // button then stretches both to that height. A label that wraps to two lines therefore
            // leaves neither button shorter than the other.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max)
                    .padding(LocalTWValues.current.paddings.default),
                horizontalArrangement = Arrangement.spacedBy(
                    space = LocalTWValues.current.paddings.small,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Equal weights split the width left after the small gap evenly between the two
                // buttons.
                TWPrimaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .semanticModifier(testTag = "plan_summary_view_full_details_button"),
                    text = language.getFormattedString(2132024928),
                    onClick = { onClick(SelfCarePlanSummaryEvents.OnViewDetailsClicked) }
                )
                TWOutlinedButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .semanticModifier(testTag = "plan_summary_explore_plans_button"),
                    text = language.getFormattedString(2132024924),
                    onClick = { onClick(SelfCarePlanSummaryEvents.OnExplorePlansClicked) }
                )
            }
        }
    }
}


/**
 * Draws a section-coloured strip of verticalSpacing height behind the top of the details card.
 * Both children sit at the Box's top-left, and the card, declared second, draws over the strip.
 */
@Composable
fun PlanSummaryTitleAndCard(
    planSummaryUIData: PlanSummaryUIData,
    onClick: (ISelfCareBaseEvent) -> Unit
) {
    Box {
        // Negated so the layout block below can use it directly as a negative pixel offset.
        val sidePadding = -LocalTWValues.current.paddings.side
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    // A negative side padding widens the content so the background
                    // extends past the parent's horizontal padding
                    val sidePaddingPx = sidePadding.roundToPx()
                    val sidePaddingPxx2 = sidePaddingPx * 2
                    // Worked example: fillMaxWidth, applied earlier in the chain, fixes the
                    // constraints at 360px. With a side padding of 16px, sidePaddingPx is -16, and
                    // the offset adds 32px, so the child is measured at 392px.
                    val placeable = measurable.measure(
                        constraints.offset(horizontal = -sidePaddingPxx2)
                    )
                    // Reporting 392 - 32 = 360px keeps the box inside the parent's constraints
                    // while the drawn content is wider.
                    layout(
                        placeable.width + sidePaddingPxx2,
                        placeable.height
                    ) {
                        // Placing at x = -16 centres the extra 32px, so the strip overhangs the
                        // box by 16px on each side.
                        placeable.place(sidePaddingPx, 0)
                    }
                }
                .height(LocalTWValues.current.literals.verticalSpacing)
                .background(color = LocalTWTheme.current.currentColours().backgroundColours.section)
        )
        PlanSummaryDetailsCard(planSummaryUIData, onClick)
    }
}
