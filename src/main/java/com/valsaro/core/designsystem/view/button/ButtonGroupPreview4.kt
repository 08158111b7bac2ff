/*
 * Lays out a side-by-side comparison of horizontal, fill-span button groups. The left column uses
 * LARGE size, and the right column repeats the same three layouts at SMALL size. Each button slot
 * is filled by a small preview class built with the current Context, so its click handler can show
 * a toast. In each column the groups stack from the top, separated by horizontal dividers padded
 * by the theme's section spacing. The last group in each column pairs a first and a second button.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation

/**
 * Declared as an object typed as a composable ColumnScope extension lambda, so it can be passed
 * anywhere such content is expected and invoked with a receiver scope.
 */
internal object ButtonGroupPreview4 : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Read once here and passed to every button preview's constructor, because those classes
        // take the context as a plain value rather than reading it themselves.
        val context = LocalContext.current
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both columns use weight 1f, so once the unweighted divider is measured they split
            // the remaining row width equally.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreview4_1_1_1(context),
                    size = TMOButtonSize.LARGE
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.sectionSpacing))
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreview4_1_1_2(context),
                    size = TMOButtonSize.LARGE
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.sectionSpacing))
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreview4_1_1_3(context),
                    secondButton = ButtonGroupPreview4_1_1_4(context),
                    size = TMOButtonSize.LARGE
                )
            }
            // This divider is the only unweighted child, so it is measured first and claims 300dp.
            // Because padding is applied inside the fixed width, 16dp of that (8dp per side) is
            // horizontal padding.
            TMODivider(
                modifier = Modifier
                    .width(300.dp).padding(horizontal = 8.dp),
                orientation = TMODividerOrientation.VERTICAL,
            )
            // Matches the left column group for group, changing only the button preview sources
            // and the size, which is SMALL here.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreview4_1_2_1(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.sectionSpacing))
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreview4_1_2_2(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.sectionSpacing))
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.FILL,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreview4_1_2_3(context),
                    secondButton = ButtonGroupPreview4_1_2_4(context),
                    size = TMOButtonSize.SMALL
                )
            }
        }
    }
}
