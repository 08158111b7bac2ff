/*
 * Builds the plan section of a device detail screen with Jetpack Compose. planDetailUi stacks a
 * header and a plan widget, both supplied through interfaces, and turns taps on them into
 * DeviceDetailEvents passed to onEvent. PlanScreen is a clickable card showing the plan name, an
 * optional short description with a divider, and a "view full details" row with a chevron. Card
 * taps are debounced, and the card's callback receives the plan name, so its parameter name planId
 * does not match what it is given.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.DeviceDetailEvents
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabHeaderInterface
import com.meldalio.tworld.selfcareinterface.ISelfCarePlanDetailWidgetInterface
import com.meldalio.tworld.selfcareinterface.model.local.LineRatePlan
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws one plan card. Any tap on the card reports ratePlan.planName, which may be null, through
 * onViewPlanDetailsClicked. The debounce state belongs to each card placement.
 */
@Composable
fun PlanScreen(ratePlan: LineRatePlan, onViewPlanDetailsClicked: (planId: String?) -> Unit) {
    val values = LocalTWValues.current
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                top = values.paddings.medium,
                bottom = values.paddings.medium,
            )
            .composed {
                // composed gives each use of this modifier its own remembered timestamp that
                // survives recomposition. Starting at 0 means the first tap always passes, because
                // the current epoch time minus 0 is far above 1000.
                var lastClickTime by remember { mutableLongStateOf(0L) }
                clickable(enabled = true) {
                    // Ignore clicks arriving within a second of the previous one
                    val currentTimeMillis = System.currentTimeMillis()
                    // Only accepted taps move lastClickTime. For taps at 5000, 5600 and 6000 ms,
                    // the 5600 tap is dropped because the gap is 600. The 6000 tap passes because
                    // its gap from 5000 is 1000, which is not below the limit.
                    if (currentTimeMillis - lastClickTime < 1000L) return@clickable
                    lastClickTime = currentTimeMillis
                    // The name is passed as-is, so a plan without a name sends null to the caller.
                    onViewPlanDetailsClicked(ratePlan.planName)
                }
            }
            .semanticModifier(testTag = "device_detail_view_plan_full_details"),
        elevation = values.cards.elevation,
    ) {
        val twTheme = LocalTWTheme.current
        Box(
            modifier = Modifier.background(
                color = twTheme.currentColours.surface.background,
                shape = RectangleShape,
            ),
        ) {
            // A null planName shows as empty text with an empty semantic label, and the row keeps
            // its padding.
            TWText(
                text = ratePlan.planName ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(ratePlan.planName ?: "")
                    .padding(values.literals.medium),
                style = getBodyTextStyle().copy(
                    color = twTheme.currentColours.text.primary,
                    textAlign = TextAlign.Left,
                ),
            )
        }
        // The description and divider appear only when shortDescription is non-null, and an empty
        // string still counts as present. The let block ends in TWDivider and so returns Unit,
        // which means the small Spacer after ?: is drawn only when shortDescription is null.
        ratePlan.shortDescription?.let {
            TWText(
                text = ratePlan.shortDescription ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(ratePlan.shortDescription ?: "")
                    .padding(values.literals.medium),
                style = getFootnoteAltTextStyle().copy(
                    color = twTheme.currentColours.text.secondary,
                    textAlign = TextAlign.Left,
                ),
            )
            TWDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = values.paddings.medium,
                        vertical = 0.dp,
                    ),
            )
        } ?: Spacer(modifier = Modifier.height(values.literals.small))
        // The action row has no end padding. Instead, the chevron adds its own end padding so it
        // lines up with the divider inset.
        Row(
            modifier = Modifier.padding(
                start = values.literals.medium,
                top = values.literals.medium,
                bottom = values.literals.medium,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.device_detail_view_plan_full_details),
                modifier = Modifier.semanticModifier(
                    LocalLanguageService.current.getFormattedString(R.string.device_detail_view_plan_full_details),
                ),
                style = getButtonTextStyle().copy(
                    color = twTheme.currentColours.text.accent,
                ),
            )
            // Inside the Row, the weighted spacer takes up the leftover width and pushes the
            // chevron to the far end.
            Spacer(modifier = Modifier.weight(1f))
            // The icon has no content description, so accessibility reads only the text label
            // beside it.
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier.padding(
                    end = LocalTWValues.current.paddings.medium,
                ),
                tint = twTheme.currentColours.text.accent,
            )
        }
    }
}

/**
 * Joins the plan section to the screen's event flow. Clicking "see all" sends
 * NavigateToPlansListScreen, and a plan-detail click sends OnViewPlanDetailsClicked with the plan
 * name. The parent handles both through onEvent.
 */
@Composable
fun planDetailUi(
    ratePlan: LineRatePlan,
    iSelfCarePlanDetailWidgetInterface: ISelfCarePlanDetailWidgetInterface,
    headerWidget: ISelfCareMETabHeaderInterface,
    onEvent: (ISelfCareBaseEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalTWValues.current.paddings.medium,
                vertical = 0.dp,
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        val languageService = LocalLanguageService.current
        // The header's click lambda is remembered per onEvent. While onEvent stays the same, the
        // header keeps getting the same lambda instance across recompositions.
        headerWidget.ShowMeTabHeader(
            leftHeaderText = languageService.getFormattedString(R.string.device_detail_section_plan_title),
            rightHeaderText = languageService.getFormattedString(R.string.device_detail_section_see_all_plan),
            leftHeaderLayoutId = "device_detail_section_plan_title",
            rightHeaderLayoutId = "device_detail_section_see_all_plan",
            onRightHeaderClick = remember(onEvent) {
                { onEvent(DeviceDetailEvents.NavigateToPlansListScreen) }
            },
        )
        // This callback is also remembered per onEvent. Whatever the widget passes as planId,
        // including null, is forwarded as planName.
        iSelfCarePlanDetailWidgetInterface.ShowPlanDetailWidget(
            ratePlan = ratePlan,
            onViewPlanDetailsClicked = remember(onEvent) {
                { planId ->
                    onEvent(
                        DeviceDetailEvents.OnViewPlanDetailsClicked(
                            planName = planId,
                        ),
                    )
                }
            },
        )
    }
}
