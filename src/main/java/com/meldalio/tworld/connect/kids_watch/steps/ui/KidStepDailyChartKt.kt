/*
 * Draws a daily step chart: a background column with a step-count y-axis region above an x-axis
 * and its labels. KidStepDailyChart builds five translated x-axis labels and hands the same list
 * to XAxis and XAxisLabelsData. KidStepDailyChartYAxis shows the top step value and the half step
 * value beside the bars from KidStepBarItem. KidStepDailyChartFloatingReferenceLine overlays two
 * dashed lines, one at the top and one near mid height. Those lines use the same vertical paddings
 * as the y-axis labels, so each label sits by its line.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepDailyAndWeeklyChartData
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

import java.util.Calendar

@Composable
fun KidStepDailyChart(
    uiState: KidStepUIState,
    data: List<StepDailyAndWeeklyChartData>,
    modifier: Modifier,
    viewModel: KidStepViewModel
) {
    // Children stack top to bottom in call order, so the y-axis region comes first and the two
    // x-axis rows follow beneath it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.background(LocalTWTheme.current.currentColours().background.primary, RectangleShape)
            .semanticModifier(testTag = "kids_watch_daily_chart")
    ) {
        // short time zone name, e.g. shown in the first column label
        val timeZoneName = Calendar.getInstance().timeZone.getDisplayName(false, 0).substring(0, 3)
        // The language service comes from the view model, and each label id is resolved through
        // getTranslationWithArgs and then turned into a String with toString.
        val languageService = viewModel.languageService
        // The same five labels go to both XAxis and XAxisLabelsData, so the axis and its
        // labels share one count and order. Only the first label takes the short time zone name as
        // an argument.
        val xAxis = listOf<String>(
            languageService.getTranslationWithArgs(2132021481, timeZoneName).toString(),
            languageService.getTranslationWithArgs(2132021470).toString(),
            languageService.getTranslationWithArgs(2132021482).toString(),
            languageService.getTranslationWithArgs(2132021471).toString(),
            languageService.getTranslationWithArgs(2132021480).toString()
        )
        KidStepDailyChartYAxis(uiState, data)
        XAxis(xAxis)
        XAxisLabelsData(xAxis)
    }
}

@Composable
fun KidStepDailyChartFloatingReferenceLine() {
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    Box(
        modifier = Modifier.padding(top = values.paddings.chartTopPadding, bottom = values.paddings.chartPadding),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Dashes are 10 px drawn and 10 px skipped, starting at phase 0, and both dashed lines
        // share this one effect.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        // With Arrangement.Bottom and a trailing spacer that fills the remaining height, the
        // canvas is pushed to the top of the box, level with the maxSteps label.
        Column(
            modifier = Modifier.fillMaxHeight(1f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Canvas(
                Modifier.fillMaxWidth(1f).height(values.literals.lineThickness).padding(
                    start = values.literals.lineStartPadding,
                    top = values.paddings.chartPadding,
                    end = values.paddings.lineEndPadding
                )
            ) {
                // The line runs along y = 0 of the canvas across its full width, so its horizontal
                // span is set by the start and end paddings.
                drawLine(colors.divider.secondaryColor, Offset(0f, 0f), Offset(size.width, 0f), pathEffect = pathEffect)
            }
            Spacer(Modifier.fillMaxHeight(1f))
        }
        Column(
            modifier = Modifier.fillMaxHeight(1f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the same dashed line without the extra top padding.
            Canvas(
                Modifier.fillMaxWidth(1f).height(values.literals.lineThickness).padding(
                    start = values.literals.lineStartPadding,
                    end = values.paddings.lineEndPadding
                )
            ) {
                drawLine(colors.divider.secondaryColor, Offset(0f, 0f), Offset(size.width, 0f), pathEffect = pathEffect)
            }
            // The spacer takes half of the height left below the canvas, so the line lands near
            // mid height, next to the maxSteps / 2 label.
            Spacer(Modifier.fillMaxHeight(0.5f))
        }
    }
}

@Composable
fun KidStepDailyChartYAxis(
    uiState: KidStepUIState,
    data: List<StepDailyAndWeeklyChartData>
) {
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    // A zero maximum would make both labels read 0, so 500 is used instead, and the labels then
    // read 500 and 250.
    val maxSteps = if (uiState.maxStepCount == 0) 500 else uiState.maxStepCount
    // The box covers 90% of the height the parent column offers.
    Box(
        modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(0.9f).padding(horizontal = values.paddings.chartPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(end = values.paddings.rowEndPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The top padding (chartTopPadding) and bottom padding (chartPadding) match the
            // reference line box, so the labels and the dashed lines share one vertical range.
            Box(
                modifier = Modifier.fillMaxHeight(1f).width(values.literals.axisLabelWidth).padding(
                    top = values.paddings.chartTopPadding,
                    bottom = values.paddings.chartPadding
                ),
                contentAlignment = Alignment.TopCenter
            ) {
                // label font size scaled by the density's factor, but never above 80% of the label style size
                val scale = LocalDensity.current.fontScale
                val labelSize = getLabelTextStyle().fontSize.value
                val maxSize = labelSize * 0.8
                val scaledSize = labelSize * scale
                // Example: labelSize 12 and fontScale 1.0 give 12 against a cap of 9.6, so 9.6 is
                // used. A fontScale of 0.7 gives 8.4, which is below the cap. The type is Number
                // because maxSize is a Double and scaledSize is a Float, and toFloat below turns
                // either into a Float.
                val fontSize: Number = if (scaledSize > maxSize) maxSize else scaledSize
                Column(
                    modifier = Modifier.fillMaxHeight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The top label shows maxSteps and is pushed to the top by the full-height
                    // spacer below it.
                    TWText(
                        maxSteps.toString(),
                        color = colors.text.secondary,
                        style = getLabelTextStyle().copy(fontSize = fontSize.toFloat().sp)
                    )
                    Spacer(Modifier.fillMaxHeight(1f))
                }
                Column(
                    modifier = Modifier.fillMaxHeight(1f),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This uses integer division, so an odd maximum rounds down: 1001 gives 500.
                    TWText(
                        (maxSteps / 2).toString(),
                        color = colors.text.secondary,
                        style = getLabelTextStyle().copy(fontSize = fontSize.toFloat().sp)
                    )
                    Spacer(Modifier.fillMaxHeight(0.5f))
                }
            }
            // The bars follow the label column in the same bottom-aligned row, and the bar width
            // is passed as its raw dp value.
            KidStepBarItem(data, values.literals.barWidth.value, uiState)
        }
        // This is drawn after the row inside the same box, so the dashed lines paint over the
        // labels and the bars.
        KidStepDailyChartFloatingReferenceLine()
    }
}
