/*
 * Two objects each render a two-column preview of button groups, with large-size groups on the
 * left and small-size groups on the right. A fixed-height vertical divider sits between the
 * columns, and horizontal dividers separate the groups stacked inside each column. The current
 * Context is read once per composition and passed to every slot object built for the groups. Each
 * invoke is an extension on ColumnScope declared inside an object, so a caller needs both the
 * object and a ColumnScope as receivers, as inside a Column's content.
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
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick
import androidx.compose.foundation.layout.height

/**
 * Internal variant. Each column holds three groups of three, three and two items, and the dividers
 * between groups are padded with the theme's dividerPadding value.
 */
internal object ButtonGroupPreviewColumnContent {
    @Composable
    operator fun ColumnScope.invoke() {
        // Read from LocalContext at the top of invoke and shared by every slot object and the link
        // click action below, so all of them hold the same Context.
        val context = LocalContext.current
        // The vertical divider is measured first, and the two weighted columns share what is left.
        // For example, an 800dp row minus the divider's width and two 12dp gaps is split evenly
        // between the two columns.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both columns take weight(1f), which is only available because this Column sits in a
            // RowScope. The equal weights split the leftover row width evenly, and
            // CenterHorizontally centres each group within its column's share.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Every group here uses a HORIZONTAL arrangement and HUG span. Only the size
                // changes between the columns, LARGE on the left and SMALL on the right, so the
                // two columns compare the same layouts at two sizes.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = LargeGroupContent1(context),
                    secondButton = LargeGroupContent2(context),
                    thirdButton = LargeGroupContent3(context),
                    size = TMOButtonSize.LARGE,
                )

                // Vertical padding comes from the theme's spacing scheme rather than a fixed dp
                // value, so changing dividerPadding moves every gap in this object together.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerPadding))

                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = LargeGroupContent4(context),
                    secondButton = LargeGroupContent5(context),
                    thirdButton = LargeGroupContent6(context),
                    size = TMOButtonSize.LARGE,
                )

                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerPadding))

                // The last group passes no thirdButton, so that slot falls back to whatever
                // default TMOButtonGroup declares.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = LargeGroupContent7(context),
                    secondButton = LargeGroupContent8(context),
                    size = TMOButtonSize.LARGE,
                )
            }
            // Unlike the weighted columns, this divider has a fixed height.
            TMODivider(
                modifier = Modifier
                    .height(300.dp)
                    .padding(horizontal = 8.dp),
                orientation = TMODividerOrientation.VERTICAL,
            )

            // Mirrors the left column slot for slot, with SMALL in place of LARGE, so that
            // matching rows line up for comparison.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = SmallGroupContent1(context),
                    secondButton = SmallGroupContent2(context),
                    thirdButton = SmallGroupContent3(context),
                    size = TMOButtonSize.SMALL,
                )

                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerPadding))

                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = SmallGroupContent4(context),
                    secondButton = SmallGroupContent5(context),
                    thirdButton = SmallGroupContent6(context),
                    size = TMOButtonSize.SMALL,
                )

                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.dividerPadding))

                // The second slot is an inline lambda rather than a slot class. It puts a link
                // with a LinkClickAction, built from the same Context, in a button position.
                TMOButtonGroup(
                    span = TMOButtonGroupSpan.HUG,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = SmallGroupContent7(context),
                    secondButton = { TMOLinkWithOnClick(text = "Link", onClick = LinkClickAction(context)) },
                    size = TMOButtonSize.SMALL,
                )
            }
        }
    }
}

/**
 * Public variant with the same row frame. Here the groups grow from one to two to three to three
 * items down each column, and the divider padding uses spacingScheme.vertical instead of
 * dividerPadding.
 */
object ButtonGroupPreviewColumn {
    @Composable
    operator fun ColumnScope.invoke() {
        val context = LocalContext.current
        // A single span value is shared by all eight groups, so changing it here changes every
        // group in this object at once.
        val vSpan = TMOButtonGroupSpan.HUG

        // Same 12dp spacing and top alignment as the internal variant, so both previews keep their
        // columns and divider spaced alike.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewRowLambda1(context),
                    size = TMOButtonSize.LARGE
                )
                // Uses spacingScheme.vertical for the gaps, unlike the internal variant, so the
                // two previews can space their groups differently under one theme.
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewRowLambda2(context),
                    secondButton = ButtonGroupPreviewRowLambda3(context),
                    size = TMOButtonSize.LARGE
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewRowLambda4(context),
                    secondButton = ButtonGroupPreviewRowLambda5(context),
                    thirdButton = ButtonGroupPreviewRowLambda6(context),
                    size = TMOButtonSize.LARGE
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewRowLambda7(context),
                    secondButton = ButtonGroupPreviewRowLambda8(context),
                    thirdButton = ButtonGroupPreviewRowLambda9(context),
                    size = TMOButtonSize.LARGE
                )
            }
            // The height is applied before the padding, so the line spans 300dp vertically. The
            // 8dp horizontal padding then adds 16dp to the divider's measured width, which is
            // taken out of the row before the weighted columns split the rest.
            TMODivider(
                modifier = Modifier
                    .height(300.dp)
                    .padding(horizontal = 8.dp),
                orientation = TMODividerOrientation.VERTICAL
            )
            // Uses the same weight and alignment as the left column, so both columns get equal
            // widths whatever the button sizes inside them.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The small column follows the left column's one, two, three, three pattern, so
                // each small group sits at the same depth as its large counterpart.
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewSmallItem1(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewSmallItem2(context),
                    secondButton = ButtonGroupPreviewSmallItem3(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewSmallItem4(context),
                    secondButton = ButtonGroupPreviewSmallItem5(context),
                    thirdButton =ButtonGroupPreviewSmallItem6(context),
                    size = TMOButtonSize.SMALL
                )
                TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.vertical))
                TMOButtonGroup(
                    span = vSpan,
                    arrangement = TMOButtonGroupArrangement.HORIZONTAL,
                    firstButton = ButtonGroupPreviewSmallItem7(context),
                    secondButton = ButtonGroupPreviewSmallItem8(context),
                    thirdButton =ButtonGroupPreviewSmallItem9(context),
                    size = TMOButtonSize.SMALL
                )
            }
        }

    }
}
