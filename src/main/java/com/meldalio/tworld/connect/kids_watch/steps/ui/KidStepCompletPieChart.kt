/*
 * Renders a circular "step goal complete" badge: a goal icon stacked above the caller's target
 * label, centred in a clipped circle sized by the shared literals. Colours, sizes and the nullable
 * language service all come from composition locals, and stepsCount is used only in the icon's
 * spoken description, never in the visible text.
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun KidStepCompletePieChart(stepTargetLabel: String, stepsCount: Int) {
    val colours = LocalTWTheme.current.currentColours()
    val values = LocalTWValues.current
    val localeService = LocalLanguageService.current
    val literals = values.literals

    // Clip comes before background, so the fill is painted only inside the circle; with the two
    // swapped, the whole chartSize square would be filled.
    Box(
        modifier = Modifier
            .size(size = literals.chartSize)
            .clip(CircleShape)
            .background(colours.lineGraph.background),
        contentAlignment = Alignment.Center,
    ) {
        // wrapContentSize keeps the column only as large as the icon plus the label, so the Box's
        // centre alignment centres the pair as one group.
        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The description is a translated string with stepsCount passed as its format
            // argument, and the test tag lets UI tests find the icon.
            Icon(
                modifier = Modifier
                    .size(size = literals.iconSize)
                    .semanticModifier(testTag = "kids_watch_step_complete_chart_icon"),
                painter = painterResource(id = R.drawable.icon_kids_watch_goal_complete_small),
                // Yields "null" when no language service is provided
                contentDescription = localeService?.getTranslationWithArgs(
                    R.string.kids_watch_step_complete_chart_icon_description,
                    stepsCount,
                ).toString(),
                tint = colours.text.divider,
            )
            // Converting the Dp literal with toSp divides by the font scale, so the label renders
            // at labelTextSize whatever the user's text-size setting is.
            TWText(
                modifier = Modifier
                    .padding(top = values.paddings.labelTop)
                    .semanticModifier(testTag = "kids_watch_step_complete_chart_label"),
                text = stepTargetLabel,
                style = getLabelTextStyle().copy(
                    fontSize = with(LocalDensity.current) { literals.labelTextSize.toSp() }
                ),
                color = colours.text.divider,
            )
        }
    }
}
