package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.geometry.OffsetKt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt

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
    Column(
        verticalArrangement = Arrangement.c,
        horizontalAlignment = Alignment.Companion.m,
        modifier = BackgroundKt.b(modifier, LocalTWTheme.current.currentColours().background.primary, RectangleShapeKt.a)
            .semanticModifier(testTag = "kids_watch_daily_chart")
    ) {
        // short time zone name, e.g. shown in the first column label
        val timeZoneName = Calendar.getInstance().timeZone.getDisplayName(false, 0).substring(0, 3)
        val languageService = viewModel.languageService
        // The same five labels go to both drawXAxis and drawXAxisLabels, so the axis and its
        // labels share one count and order. Only the first label takes the short time zone name as
        // an argument.
        val xAxis = listOf<String>(
            languageService.getTranslationWithArgs(2132021481, timeZoneName).toString(),
            languageService.getTranslationText(2132021470).toString(),
            languageService.getTranslationText(2132021482).toString(),
            languageService.getTranslationText(2132021471).toString(),
            languageService.getTranslationText(2132021480).toString()
        )
        // Children of the Column stack top to bottom: the plot with its y-axis, then the x-axis,
        // then its labels.
        KidStepDailyChartYAxis(uiState, data)
        drawXAxis(xAxis)
        drawXAxisLabels(xAxis)
    }
}

@Composable
fun KidStepDailyChartFloatingReferenceLine() {
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    Box(
        modifier = PaddingKt.k(Modifier, 0f, values.paddings.chartTopPadding, 0f, values.paddings.chartPadding, 5),
        contentAlignment = Alignment.Companion.h
    ) {
        // A 10-on, 10-off dash pattern at phase 0. Both lines share it, so their dashes line up.
        val pathEffect = PathEffect.Companion.a(0f, floatArrayOf(10f, 10f))
        // The two Columns overlap inside the Box. They mirror the y-axis label Columns: the first
        // places a line against a full-height Spacer like the maxSteps label, and the second
        // against a half-height Spacer like the maxSteps / 2 label.
        Column(
            modifier = SizeKt.c(Modifier, 1f),
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.Companion.m
        ) {
            Canvas(
                PaddingKt.k(
                    SizeKt.i(SizeKt.g(Modifier, 1f), values.literals.lineThickness),
                    values.literals.lineStartPadding,
                    values.paddings.chartPadding,
                    values.paddings.lineEndPadding,
                    0f,
                    8
                )
            ) {
                // Draws a dashed line at the top edge of the thin canvas, from x = 0 across the
                // canvas width.
                DrawScope.h0(this, colors.divider.secondary, OffsetKt.a(0f, 0f), OffsetKt.a(Size.e(b()), 0f), 0f, 0, pathEffect, 0, 472)
            }
            Spacer(SizeKt.c(Modifier, 1f))
        }
        Column(
            modifier = SizeKt.c(Modifier, 1f),
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.Companion.m
        ) {
            Canvas(
                PaddingKt.k(
                    SizeKt.i(SizeKt.g(Modifier, 1f), values.literals.lineThickness),
                    values.literals.lineStartPadding,
                    0f,
                    values.paddings.lineEndPadding,
                    0f,
                    10
                )
            ) {
                DrawScope.h0(this, colors.divider.secondary, OffsetKt.a(0f, 0f), OffsetKt.a(Size.e(b()), 0f), 0f, 0, pathEffect, 0, 472)
            }
            Spacer(SizeKt.c(Modifier, 0.5f))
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
    // A zero maximum falls back to 500, so the axis shows 500 and 250 instead of two zero labels.
    val maxSteps = if (uiState.maxSteps == 0) 500 else uiState.maxSteps
    Box(
        modifier = PaddingKt.i(SizeKt.c(SizeKt.g(Modifier, 1f), 0.9f), values.paddings.chartPadding, 0f, 2),
        contentAlignment = Alignment.Companion.a
    ) {
        Row(
            modifier = PaddingKt.k(Modifier, 0f, 0f, values.paddings.rowEndPadding, 0f, 11),
            horizontalArrangement = Arrangement.a,
            verticalAlignment = Alignment.Companion.l
        ) {
            Box(
                modifier = PaddingKt.k(
                    SizeKt.v(SizeKt.c(Modifier, 1f), values.literals.axisLabelWidth),
                    0f,
                    values.paddings.chartTopPadding,
                    0f,
                    values.paddings.chartPadding,
                    5
                ),
                contentAlignment = Alignment.Companion.b
            ) {
                // label font size scaled by the density's factor, but never above 80% of the label style size
                val scale = (CompositionLocalsKt.e.current as Density).j1()
                val labelSize = TextUnit.d(getLabelTextStyle().a.b)
                val maxSize = labelSize * 0.8
                val scaledSize = labelSize * scale
                // With the cap at 80%, any scale above 0.8 is clamped. For example, a 12 sp label
                // at scale 1.3 gives 15.6, which is capped to 9.6, while scale 0.7 gives 8.4.
                val fontSize: Number = if (scaledSize > maxSize) maxSize else scaledSize
                Column(
                    modifier = SizeKt.c(Modifier, 1f),
                    verticalArrangement = Arrangement.d,
                    horizontalAlignment = Alignment.Companion.m
                ) {
                    TWText(
                        maxSteps.toString(),
                        color = colors.text.secondary,
                        style = getLabelTextStyle().copy(fontSize = TextUnitKt.c(fontSize.toFloat()))
                    )
                    Spacer(SizeKt.c(Modifier, 1f))
                }
                Column(
                    modifier = SizeKt.c(Modifier, 1f),
                    verticalArrangement = Arrangement.d,
                    horizontalAlignment = Alignment.Companion.m
                ) {
                    // Integer division truncates, so a maxSteps of 999 shows 499.
                    TWText(
                        (maxSteps / 2).toString(),
                        color = colors.text.secondary,
                        style = getLabelTextStyle().copy(fontSize = TextUnitKt.c(fontSize.toFloat()))
                    )
                    Spacer(SizeKt.c(Modifier, 0.5f))
                }
            }
            // Bars sit in the same Row, to the right of the axis labels.
            KidStepBarItem(data, values.literals.barWidth, uiState)
        }
        // Placed after the Row in the Box, so the dashed lines are drawn over the bars.
        KidStepDailyChartFloatingReferenceLine()
    }
}
