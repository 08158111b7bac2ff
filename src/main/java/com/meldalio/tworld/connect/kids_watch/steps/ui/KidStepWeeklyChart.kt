/*
 * Draws a weekly step chart in which the bars share a plot area with a dashed goal line and a goal
 * icon placed at the same relative height. That height comes from the ratio of the step goal to
 * the largest step count in the UI state. The weekday names from the view model label both the x
 * axis and the label row below it. The reference line is drawn over the bars in the same box, so
 * both parts must use the same top padding and factor to line up.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepDailyAndWeeklyChartData
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
fun KidStepWeeklyChart(
    uiState: KidStepUIState,
    data: List<StepDailyAndWeeklyChartData>,
    modifier: Modifier,
    viewModel: KidStepViewModel,
    currentPage: Int
) {

    // Theme colours and layout values are read from composition locals, so the chart follows
    // whatever theme is provided above it.
    val theme = LocalTWTheme.current
    val values = LocalTWValues.current
    val daysTextList: List<String> = viewModel.getWeekdayNames()

    val maxValue = uiState.maxStepCount
    val goalValue = uiState.stepsGoalCount
    // Relative height of the goal line within the chart area
    val goalFactor =
        if (maxValue > goalValue) (goalValue.toDouble() / maxValue).toFloat() else 1.0f

    Column(
        modifier
            .background(theme.currentColours.screenBackground.primary, RectangleShape)
            .semanticModifier(testTag = "kids_watch_weekly_chart"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The plot area takes 90% of the column height, and the rest is left for the axis and its
        // labels.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.90f)
                .padding(horizontal = values.paddings.small),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                modifier = Modifier.padding(end = values.paddings.large),
                verticalAlignment = Alignment.Bottom,
            ) {

                // The top padding matches the reference line's padding, so the icon and the dashed
                // line measure their heights from the same space.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(values.literals.axisIconWidth)
                        .padding(top = values.paddings.xxLarge),
                    contentAlignment = Alignment.TopCenter,
                ) {

                    // Because the content is arranged at the bottom, the spacer below the icon
                    // lifts the icon to the goal height.
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Icon(
                            painter = painterResource(id = applevel.foundation.R.drawable.height_24px),
                            contentDescription = "",
                            modifier = Modifier.size(values.literals.iconSize),
                        )

                        Spacer(modifier = Modifier.fillMaxHeight(goalFactor))
                    }
                }

                // The Dp literal is passed as a raw float through its value.
                KidStepBarItem(
                    data = data,
                    barWidth = values.literals.barLimitFactor.value,
                    uiState = uiState
                )
            }

            // This is placed after the row in the same Box, so it is drawn over the bars rather
            // than beside them.
            KidStepWeeklyChartFloatingReferenceLine(
                trophyIconFactor = goalFactor
            )
        }

        XAxis(xAxisList = daysTextList)

        XAxisLabelsData(
            labels = daysTextList,
            isLastWeek = currentPage == (viewModel.yearNumber - 1).coerceAtLeast(0)
        )
    }
}

@Composable
fun KidStepWeeklyChartFloatingReferenceLine(
    trophyIconFactor: Float
) {

    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours

    Box(
        modifier = Modifier
            .padding(top = values.paddings.xxLarge),
        contentAlignment = Alignment.BottomCenter,
    ) {

        Column(
            modifier = Modifier
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {

            // The pattern is 10 pixels drawn and 10 skipped, starting at phase zero.
            val dashedLine = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            // The line is drawn along the top edge of this 2 dp strip, spanning its full padded
            // width.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .padding(start = values.literals.justHalfSize, end = values.paddings.medium),
                onDraw = {
                    drawLine(
                        color = colors.divider.secondaryColor,
                        start = Offset(x = 0f, y = 0f),
                        end = Offset(x = size.width, y = 0f),
                        pathEffect = dashedLine
                    )
                }
            )

            // This takes the same fraction of the height as the spacer under the goal icon, which
            // keeps the line level with the icon.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight(trophyIconFactor)
            )
        }
    }
}
