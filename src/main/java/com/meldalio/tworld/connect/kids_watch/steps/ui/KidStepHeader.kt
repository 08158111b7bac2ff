/*
 * Draws a steps header: a card-coloured row a quarter of the available width wide, holding a
 * chart, the steps label and the achieved count, plus an edit button when editing is allowed. All
 * figures are read from the KidStepUIState passed in on each recomposition. The only local state
 * is a remembered flag that decides whether the goal-editing bottom sheet is composed. A click on
 * the edit button first sends an analytics event through the view model and then raises that flag.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.connect.kids_watch.steps.KidStepEvents
import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.text.NumberFormat

@Composable
fun KidStepHeader(uiState: KidStepUIState, viewModel: KidStepViewModel) {

    val colors = LocalTWTheme.current.currentColours()
    val paddings = LocalTWValues.current.paddings
    val progressPoint = 360

    // fillMaxWidth(0.25f) takes a quarter of the incoming maximum width and fillMaxHeight the
    // whole incoming height, so the header's size depends entirely on the parent's constraints.
    val headerModifier = Modifier
        .background(color = colors.card.background, shape = RectangleShape)
        .fillMaxHeight()
        .fillMaxWidth(0.25f)

    Row(
        modifier = headerModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This flag is remembered inside this Row, so it survives recomposition but goes back to
        // false whenever the header leaves composition.
        val showBottomSheetState = remember { mutableStateOf(false) }

        val totalStepCount = uiState.stepsGoalCount
        val achievedStepCount = uiState.stepsCount
        val languageService = LocalLanguageService.current
        // The step-to-goal ratio is scaled to progressPoint; for example, 2,500 steps of a 10,000
        // goal gives 0.25 × 360 = 90. A count of zero or less gives 0 without dividing. There is
        // no upper clamp, so 15,000 of 10,000 gives 540.
        val sweepAngle = (if (achievedStepCount > 0)
            ((achievedStepCount.toFloat() / totalStepCount) * progressPoint) else 0F)
        val currentTab = uiState.selectedStepTab
        var statusText = ""

        // The daily tab shows the bare goal number, weekly and monthly show the same translated
        // goal string built from stepsGoalCount, and any other route leaves the text empty.
        statusText = when (currentTab) {
            StepsTabs.DAILY.route -> {
                "$totalStepCount"
            }
            StepsTabs.WEEKLY.route -> {
                "${languageService?.getTranslationWithArgs(R.string.daily_goal_title, uiState.stepsGoalCount)}"
            }
            StepsTabs.MONTHLY.route -> {
                "${languageService?.getTranslationWithArgs(R.string.daily_goal_title, uiState.stepsGoalCount)}"
            }
            else -> {
                ""
            }
        }

        Row(
            modifier = Modifier
                .padding(
                    start = paddings.xLarge,
                    top = paddings.large,
                    end = paddings.xLarge,
                    bottom = paddings.small
                )
                .fillMaxHeight(0.9F)
        ) {
            // Weekly and monthly tabs count as complete once any goal was achieved
            if (if (currentTab == StepsTabs.WEEKLY.route || currentTab == StepsTabs.MONTHLY.route)
                    uiState.metGoalDays > 0
                else
                    achievedStepCount >= totalStepCount
            ) {
                // On the daily tab a count equal to or above the goal counts as complete.
                KidStepCompletePieChart(
                    stepTargetLabel = statusText,
                    stepsCount = achievedStepCount
                )
            } else {
                // This branch is reached when the weekly or monthly tab has no met-goal days. On
                // every other route, unknown ones included, it is reached when the count is below
                // the goal. Only this chart receives the sweep value.
                KidStepIncompletPieChart(
                    selectedTab = uiState.selectedStepTab,
                    convertedValue = sweepAngle,
                    text = statusText,
                    stepsCount = uiState.stepsCount
                )

            }

            // This column fills the width left after the chart and the start padding, and centres
            // the two text lines vertically.
            Column(
                modifier = Modifier
                    .padding(
                        start = paddings.xLarge
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                TMText(
                    text = uiState.stepsLabel,
                    textStyle = labelTextStyle.copy(
                        fontSize = with(LocalDensity.current) { LocalTWValues.current.fontSizes.body }
                    ),
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_steps_label")
                )

                // NumberFormat.getInstance() uses the default locale, so 12345 gets that locale's
                // grouping, such as 12,345 in US English, before it goes into the translated
                // string.
                TMText(
                    text = "${languageService?.getTranslationWithArgs(
                        R.string.goal_achieved_text,
                        NumberFormat.getInstance().format(achievedStepCount)
                    )}",
                    textStyle = bodyTextStyle.copy(
                        fontSize = with(LocalDensity.current) { LocalTWValues.current.fontSizes.xSmall }
                    ),
                    textColor = LocalTWTheme.current.currentColours().card.bodyColor,
                    modifier = Modifier
                        .padding(top = paddings.small)
                        .semanticModifier(testTag = "kids_watch_steps_count")
                )
            }
        }

        // Both the edit button and the sheet depend on showEditIcons. Clearing it removes an open
        // sheet from composition while the remembered flag stays true, so the sheet reappears when
        // the icons return.
        if (uiState.showEditIcons) {
            Column(
                modifier = Modifier
                    .padding(
                        end = paddings.small
                    )
                    .semanticModifier(testTag = "kids_watch_steps_edit_goal_button"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The analytics event is sent before the flag is set, within the same click. Its
                // attribute map holds only fixed strings, so every click sends identical data.
                IconButton(
                    onClick = {
                        viewModel.handleEvent(
                            KidStepEvents.OnAnalyticsEvent(
                                eventAction = "Edit Steps Activity",
                                attributeMap = mapOf(
                                    "action" to "Button Click",
                                    "label" to "Edit",
                                    "screen_name" to "Steps Activity",
                                    "click_to_action" to "1"
                                )
                            )
                        )
                        showBottomSheetState.value = true
                    },
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_steps_edit), contentDescription = ""
                        )
                    })

                Spacer(Modifier.fillMaxWidth(0.5F))
            }

            // The sheet receives the same MutableState, so any value it writes to the flag decides
            // whether it stays composed; nothing else in this file sets the flag back to false.
            if (showBottomSheetState.value) {
                KidStepEditStepCounterBottomSheet(showBottomSheetState, viewModel)
            }
        }
    }
}
