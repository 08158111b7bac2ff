/*
 * Builds a preview screen that shows horizontal, fill-span button groups at the large and small
 * sizes side by side. One `Row` holds two equal-width columns, split by a vertical divider. Each
 * column stacks four `TMOButtonGroup` calls with one, two, three and three slots filled, with
 * horizontal dividers between them. Every button's click passes its own label to
 * `showClickedToast` through one shared `Context`.
 */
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
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

/**
 * The object is private, so `Content` can only be reached from this file. Because `Content` is a
 * member extension, a caller must bring the object into scope and already be inside a
 * `ColumnScope`.
 */
private object ComposableSingletonsTMOButtonGroupKt9 {

  // Preview content: large button groups on the left, small ones on the right.
  @Composable
  fun ColumnScope.Content() {
    // The context is read once here, in composable scope, because the `onClick` lambdas below are
    // not composable and cannot read `LocalContext` themselves. All twelve click handlers capture
    // this one value.
    val context = LocalContext.current
    // All eight groups share this span and the arrangement below, so changing either line changes
    // every group in the preview at once.
    val span = TMOButtonGroupSpan.FILL
    val arrangement = TMOButtonGroupArrangement.HORIZONTAL
    // The row has three children (column, divider, column), so `spacedBy(12.dp)` adds two gaps,
    // 24dp in all.
    Row(
      horizontalArrangement = Arrangement.spacedBy(12.dp),
      verticalAlignment = Alignment.Top
    ) {
      // Weighted children are measured after unweighted ones. For example, on a 400dp row where
      // the divider measures 17dp, 400 − 24 − 17 = 359dp is left, and each `weight(1f)` column
      // gets 179.5dp.
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Only the first slot is filled, so this is the one-button case. The unset second and
        // third slots fall back to whatever defaults `TMOButtonGroup` declares.
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButton(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          size = TMOButtonSize.LARGE
        )
        // The theme's vertical spacing is applied above and below each horizontal divider, so gaps
        // between groups follow the theme rather than a fixed dp.
        TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.verticalSpacing))
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButton(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          secondButton = {
            TMOSecondaryButton(
              text = "Second Button",
              onClick = { context.showClickedToast("Second Button") }
            )
          },
          size = TMOButtonSize.LARGE
        )
        TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.verticalSpacing))
        // The plain tertiary button takes `label`, while the chevron variants and the other
        // buttons take `text`.
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButton(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          secondButton = {
            TMOSecondaryButton(
              text = "Second Button",
              onClick = { context.showClickedToast("Second Button") }
            )
          },
          thirdButton = {
            TMOTertiaryButton(
              label = "Third Button",
              onClick = { context.showClickedToast("Third Button") }
            )
          },
          size = TMOButtonSize.LARGE
        )
        TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.verticalSpacing))
        // This is the same three-slot layout as the group above, with the chevron variant of each
        // button type.
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButtonWithChevron(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          secondButton = {
            TMOSecondaryButtonWithChevron(
              text = "Second Button",
              onClick = { context.showClickedToast("Second Button") }
            )
          },
          thirdButton = {
            TMOTertiaryButtonWithChevron(
              text = "Third Button",
              onClick = { context.showClickedToast("Third Button") }
            )
          },
          size = TMOButtonSize.LARGE
        )
      }
      // The height is fixed at 300dp, so the divider does not follow the columns' height. With top
      // alignment it starts at the top of the row. The 8dp horizontal padding on each side adds to
      // the width the divider takes from the weighted columns.
      TMODivider(
        modifier = Modifier
          .height(300.dp)
          .padding(horizontal = 8.dp),
        orientation = TMODividerOrientation.VERTICAL
      )
      // The right column mirrors the left one, but every group passes `TMOButtonSize.SMALL`.
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButton(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          size = TMOButtonSize.SMALL
        )
        TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.verticalSpacing))
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButton(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          secondButton = {
            TMOSecondaryButton(
              text = "Second Button",
              onClick = { context.showClickedToast("Second Button") }
            )
          },
          size = TMOButtonSize.SMALL
        )
        TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.verticalSpacing))
        // Unlike the left column's three-button group, this one uses the chevron tertiary button
        // in the third slot.
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButton(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          secondButton = {
            TMOSecondaryButton(
              text = "Second Button",
              onClick = { context.showClickedToast("Second Button") }
            )
          },
          thirdButton = {
            TMOTertiaryButtonWithChevron(
              text = "Third Button",
              onClick = { context.showClickedToast("Third Button") }
            )
          },
          size = TMOButtonSize.SMALL
        )
        TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.verticalSpacing))
        // The third slot is filled with a `TMOLinkWithOnClick` instead of a button, which shows
        // the slot also rendering non-button content at the small size.
        TMOButtonGroup(
          span = span,
          arrangement = arrangement,
          firstButton = {
            TMOPrimaryButton(
              text = "First Button",
              onClick = { context.showClickedToast("First Button") }
            )
          },
          secondButton = {
            TMOSecondaryButton(
              text = "Second Button",
              onClick = { context.showClickedToast("Second Button") }
            )
          },
          thirdButton = {
            TMOLinkWithOnClick(text = "Link", onClick = { context.showClickedToast("Link") })
          },
          size = TMOButtonSize.SMALL
        )
      }
    }
  }
}
