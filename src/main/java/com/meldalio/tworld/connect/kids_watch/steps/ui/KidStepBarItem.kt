/*
 * Draws a row of tappable step bars, one per chart entry, and wraps each bar in a tooltip that
 * shows its step count and an optional day or time label. KidStepBarItem picks each bar's colour
 * from the selected tab, the entry's selection flag and the steps goal. A tap changes isSelected
 * on the shared data list and flips a local state flag so the row recomposes. When the tapped bar
 * ends up selected and has a non-empty label, its tooltip is opened from a coroutine.
 * StepTooltipUi lays out the tooltip content over a tinted background drawable.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepDailyAndWeeklyChartData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.launch

/**
 * isSelected is set directly on the data items, which this code does not hold as Compose state, so
 * changing it alone does not redraw the row; refreshBox provides the redraw. barWidth is a plain
 * number that is turned into dp for each bar.
 */
@Composable
fun KidStepBarItem(
    data: List<StepDailyAndWeeklyChartData>,
    barWidth: Float,
    uiState: KidStepUIState,
) {

    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    // This is keyed on the current axis colour. Without a key, remember keeps
    // that value even if the theme colours change later.
    val stepInactiveBarColor = remember(colors.lineGraph.axis) { mutableStateOf(colors.lineGraph.axis) }
    // Only the flipping of this flag matters, not its true or false value; each tap toggles it so
    // every bar's colour is computed again.
    val refreshBox = remember { mutableStateOf(false) }


    Row(
        modifier = Modifier
            .fillMaxHeight(1f)
            .fillMaxWidth()
            .padding(
                top = values.paddings.small,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The tooltip state and coroutine scope are remembered inside this loop, so each bar gets
        // its own state and only the tapped bar's tooltip opens.
        data.forEach { chartData ->

            val barBackgroundColor = when (uiState.selectedStepTab) {
                // On the daily tab the goal is ignored: only the selected bar is highlighted, and
                // every other bar uses the remembered axis colour.
                StepsTabs.DAILY.route -> {
                    if (chartData.isSelected) {
                        colors.lineGraph.highlightLine
                    } else {
                        stepInactiveBarColor.value
                    }
                }

                StepsTabs.WEEKLY.route -> {
                    // On the weekly tab a bar meets the goal when stepCount is at least the goal.
                    // For example, with a goal of 5000, a bar with exactly 5000 steps gets
                    // primaryLine and a bar with 4999 steps gets axis. A selected bar is
                    // highlighted in both cases.
                    if (chartData.stepCount >= uiState.stepsGoalCount) {
                        if (chartData.isSelected) {
                            colors.lineGraph.highlightLine
                        } else {
                            colors.lineGraph.primaryLine
                        }

                    } else {
                        if (chartData.isSelected) {
                            colors.lineGraph.highlightLine
                        } else {
                            colors.lineGraph.axis
                        }
                    }
                }

                else -> {
                    // Any tab route other than daily or weekly falls back to the inactive colour
                    // for every bar.
                    stepInactiveBarColor.value
                }
            }

            // Read so the bars recompose whenever the selection is toggled
            refreshBox.value

            val plainTooltipState = rememberTooltipState()
            val scope = rememberCoroutineScope()

            // The tooltip is given a transparent container, so the visible bubble is the drawable
            // that StepTooltipUi draws.
            TooltipBox(
                positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                tooltip = {
                    PlainTooltip(containerColor = Color.Transparent) {
                        StepTooltipUi(
                            chartData.stepCount,
                            colors,
                            chartData.tooltipDayOrTime,
                            values.literals.tooltipWidth.value,
                            values.literals.tooltipHeight.value
                        )
                    }
                },
                state = plainTooltipState
            ) {

                // Modifier order matters here. The bottom padding sits outside the clip.
                // fillMaxHeight then takes its fraction of the height left after that padding, so
                // a barHeight of 0.5 fills half of it. background comes after clip, so the colour
                // gets the rounded corners.
                Box(
                    modifier = Modifier
                        .padding(bottom = values.paddings.small)
                        .clip(RoundedCornerShape(values.literals.barCornerRadius))
                        .width(barWidth.dp)
                        // barHeight is the bar's share of the chart height (0 to 1).
                        .fillMaxHeight(chartData.barHeight)
                        .background(barBackgroundColor)
                        .clickable(
                            onClick = {
                                val wasSelected = chartData.isSelected
                                data.forEach {
                                    // Every bar, including the tapped one, is cleared first, so
                                    // the toggle below leaves at most the tapped bar selected.
                                    // Tapping an already selected bar clears its selection.
                                    it.isSelected = false
                                }
                                chartData.isSelected = !wasSelected
                                refreshBox.value = !refreshBox.value

                                if (chartData.isSelected) {
                                    // show() is a suspend call and must run in the remembered
                                    // scope. A selected entry whose label is null or empty stays
                                    // highlighted but opens no tooltip.
                                    val dayorTime = chartData.tooltipDayOrTime
                                    if (!dayorTime.isNullOrEmpty()) {
                                        scope.launch {
                                            plainTooltipState.show()
                                        }
                                    }
                                }
                            }
                        )
                        .semanticModifier(testTag = "kids_watch_step_bar_item")
                )

            }

        }
    }
}

/**
 * width and height are raw numbers that are treated as dp. The bubble drawable and the text column
 * are both centred in a box of that size.
 */
@Composable
fun StepTooltipUi(
    stepCount: Int,
    colors: TWColours,
    tooltipDayorTime: String?,
    width: Float,
    height: Float
) {

    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    val baseModifier = Modifier
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .size(width.dp, height.dp),
        contentAlignment = Alignment.Center
    ) {

        // The Icon is composed before the Column, so the tinted bubble drawable lies behind the
        // text. It is tinted with the primary text colour, while both text lines use the surface
        // colour.
        Icon(
            painter = painterResource(id = R.drawable.bg_tooltip),
            contentDescription = "",
            modifier = baseModifier
                .semanticModifier(testTag = "kids_watch_step_bar_item_popup_icon"),
            tint = colors.text.primary
        )

        Column(
            modifier = baseModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The step count goes into a translated format string through languageService.
            TWText(
                text = languageService?.getTranslationWithArgs(
                    R.string.kids_step_popup_step_count,
                    stepCount
                ).toString(),
                modifier = baseModifier
                    .wrapContentWidth()
                    .semanticModifier(testTag = "kids_watch_step_bar_item_popup_step_count"),
                style = getSmallTextStyle().copy(
                    fontSize = density.run {
                        // Converts the dp literal to sp with the current density, so both tooltip
                        // lines share one font size taken from the layout values.
                        values.literals.m.toSp()
                    }
                ),
                color = colors.screenBackground.surfaceColor,
                textAlign = TextAlign.Center
            )

            // Only a null label hides this line. An empty string still adds a padded, empty text,
            // while the tap handler needs a non-empty label before it opens the tooltip at all.
            if (tooltipDayorTime != null) {
                TWText(
                    text = tooltipDayorTime,
                    modifier = baseModifier
                        .wrapContentWidth()
                        .padding(top = values.paddings.xSmall)
                        .semanticModifier(testTag = "kids_watch_step_bar_item_popup_day_text"),
                    style = getSmallTextStyle().copy(
                        fontSize = density.run {
                            values.literals.m.toSp()
                        }
                    ),
                    color = colors.screenBackground.surfaceColor,
                    textAlign = TextAlign.Center
                )
            }


        }
    }
}
