/*
 * Draws the circular steps chart: a circle clipped and filled with the line-graph background
 * colour, a progress arc, and a centred steps icon above a caption. The arc is drawn by
 * KidStepIncompletePieChartArc, which receives convertedValue unchanged as its sweep. Sizes,
 * colours and the language service are read from composition locals, so the composable needs a
 * tree that provides them.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalDensity
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.utils.withTestTag
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * convertedValue must already be in degrees, because it becomes the arc's sweep angle; for
 * example, 180f fills half the ring. stepsCount only feeds the icon's translated content
 * description, while text is what is shown.
 */
@Composable
fun KidStepIncompletPieChart(
    selectedTab: String,
    convertedValue: Float,
    text: String,
    stepsCount: Int,
) {

    val sizes = LocalTWValues.current
    val colors = LocalThemeHolder.current.colours()
    val service = LocalLanguageService.current
    Box(
        modifier = Modifier
            .size(sizes.literals.chartSize)
            .clip(CircleShape)
            .background(
                color = colors.lineGraph.background,
            ),
        contentAlignment = Alignment.Center
    ) {
        // The progress arc is only drawn for the daily tab
        when (selectedTab) {
            // Any other route matches no branch, so only the icon and label appear. Box stacks
            // children in order, so the arc is drawn first and the column sits on top of it.
            StepsTabs.DAILY.route -> KidStepIncompletePieChartArc(convertedValue = convertedValue)
        }
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The steps count is passed as the argument of the translated description, so screen
            // readers hear the count even when the caption shows something else.
            Icon(
                painter = painterResource(id = R.drawable.steps),
                contentDescription = service?.getTranslationWithArgs(R.string.kw_steps_baby_steps_contentdes, stepsCount).toString(),
                modifier = Modifier.size(sizes.literals.iconSize)
                    .withTestTag(tag = "kids_watch_step_incomplete_chart_icon"),
                tint = colors.text.surface,
            )
            // The label uses the same surface text colour as the icon, so both read against the
            // chart background.
            TWText(
                text = text,
                modifier = Modifier
                    .padding(top = sizes.paddings.standard)
                    .withTestTag(tag = "kids_watch_step_incomplete_chart_label"),
                color = colors.text.surface,
                style = labelTextStyle().copy(
                    fontSize = with(LocalDensity.current) {
                        // labelTextSize is a dimension value converted to sp with the current
                        // density, so the label's size follows the chart's other literal sizes.
                        sizes.literals.labelTextSize.toSp()
                    }
                )
            )
        }
    }
}
