package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation

/**
 * Preview of button groups as two equal columns, large sizes on the left and small on the right.
 * As a ColumnScope extension operator, it can only be invoked inside a Column.
 */
object ButtonGroupPreviewColumn {
    @Composable
    operator fun ColumnScope.invoke() {
        // Read once here and handed to every item, so each click handler can show its toast.
        val context = LocalContext.current
        // One span value feeds hSpan on all eight groups, so changing it changes every group at
        // once.
        val vSpan = TMOButtonGroupSpan.HUG

        // Top alignment keeps both columns starting at the same edge even when their heights
        // differ.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Equal weights split whatever width the divider and 12.dp spacing leave over.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The groups fill one, then two, then three slots (leading, middle, trailing) to
                // show each layout.
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewRowLambda1(context),
                    size = TMOButtonSize.LARGE
                )
                // Dividers take their vertical padding from the theme spacing, not a fixed dp.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewRowLambda2(context),
                    middle = ButtonGroupPreviewRowLambda3(context),
                    size = TMOButtonSize.LARGE
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewRowLambda4(context),
                    middle = ButtonGroupPreviewRowLambda5(context),
                    trailing = ButtonGroupPreviewRowLambda6(context),
                    size = TMOButtonSize.LARGE
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewRowLambda7(context),
                    middle = ButtonGroupPreviewRowLambda8(context),
                    trailing = ButtonGroupPreviewRowLambda9(context),
                    size = TMOButtonSize.LARGE
                )
            }
            // The fixed 300.dp height does not follow the columns' content height. Its 8.dp
            // padding adds to the 12.dp row spacing on each side.
            TMODivider(
                modifier = Modifier
                    .height(300.dp)
                    .padding(horizontal = 8.dp),
                orientation = TMODividerOrientation.VERTICAL
            )
            // Mirrors the left column but with SMALL size and its own item classes.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewSmallItem1(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewSmallItem2(context),
                    middle = ButtonGroupPreviewSmallItem3(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewSmallItem4(context),
                    middle = ButtonGroupPreviewSmallItem5(context),
                    trailing =ButtonGroupPreviewSmallItem6(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    hSpan = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    leading = ButtonGroupPreviewSmallItem7(context),
                    middle = ButtonGroupPreviewSmallItem8(context),
                    trailing =ButtonGroupPreviewSmallItem9(context),
                    size = TMOButtonSize.SMALL
                )
            }
        }

    }
}
