/*
 * Lays out a two-column comparison of vertical, hugging button groups for previews: the left
 * column renders LARGE groups and the right column SMALL ones. Within each column, horizontal
 * dividers separate the groups, and a vertical divider splits the two columns. Every button or
 * link reports a click by showing a toast labelled with its text, using a context read once at the
 * start of composition. The function extends ColumnScope, so it can only be called inside a
 * Column's content.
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

@Composable
fun ColumnScope.TMOButtonGroupPreview14() {
  // LocalContext can only be read during composition, but the click lambdas run later, so every
  // lambda below captures this one value.
  val context = LocalContext.current

  // The Row spaces its three children 12.dp apart, and the vertical divider adds 8.dp of padding
  // on each side, so the columns sit 40.dp apart plus the line's thickness.
  Row(
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top,
    modifier = Modifier,
  ) {
    // This weight(1f) comes from the enclosing Row, so this column and the right one split the
    // remaining width equally.
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
      modifier = Modifier.weight(1f),
    ) {
      // Disabled primary button at LARGE size; the right column repeats this case at SMALL size
      // for side-by-side comparison.
      TMOButtonGroup(
        span = TMOButtonGroupSpan.HUG,
        arrangement = TMOButtonGroupArrangement.VERTICAL,
        size = TMOButtonSize.LARGE,
        firstButton = {
          TMOPrimaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
            isLoading = false,
            enabled = false,
          )
        },
      )

      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

      TMOButtonGroup(
        span = TMOButtonGroupSpan.HUG,
        arrangement = TMOButtonGroupArrangement.VERTICAL,
        size = TMOButtonSize.LARGE,
        firstButton = {
          TMOSecondaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
            isLoading = false,
          )
        },
      )

      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

      TMOButtonGroup(
        span = TMOButtonGroupSpan.HUG,
        arrangement = TMOButtonGroupArrangement.VERTICAL,
        size = TMOButtonSize.LARGE,
        firstButton = {
          TMOPrimaryButton(
            text = "Button",
            onClick = { showClickedToast(context, "Button") },
            isLoading = false,
            enabled = false,
          )
        },
        secondButton = {
          TMOSecondaryButton(
            text = "Button",
            onClick = { showClickedToast(context, "Button") },
            isLoading = false,
          )
        },
      )
    }

    // The divider has a fixed 300.dp height rather than matching the columns' measured height.
    TMODivider(
      orientation = TMODividerOrientation.VERTICAL,
      modifier = Modifier
        .height(300.dp)
        .padding(horizontal = 8.dp)
    )

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
      modifier = Modifier.weight(1f),
    ) {
      TMOButtonGroup(
        span = TMOButtonGroupSpan.HUG,
        arrangement = TMOButtonGroupArrangement.VERTICAL,
        size = TMOButtonSize.SMALL,
        firstButton = {
          TMOPrimaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
            isLoading = false,
            enabled = false,
          )
        },
      )

      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

      // A link fills the button slot, which shows that firstButton takes any composable, not only
      // button types.
      TMOButtonGroup(
        span = TMOButtonGroupSpan.HUG,
        arrangement = TMOButtonGroupArrangement.VERTICAL,
        size = TMOButtonSize.SMALL,
        firstButton = {
          TMOLinkWithOnClick(
            text = "Link",
            onClick = { showClickedToast(context, "Link") },
          )
        },
      )

      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.medium))

      // Mixed pair at SMALL size: a tertiary chevron button first, then a link.
      TMOButtonGroup(
        span = TMOButtonGroupSpan.HUG,
        arrangement = TMOButtonGroupArrangement.VERTICAL,
        size = TMOButtonSize.SMALL,
        firstButton = {
          TMOTertiaryButtonWithChevron(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
          )
        },
        secondButton = {
          TMOLinkWithOnClick(
            text = "Link",
            onClick = { showClickedToast(context, "Link") },
          )
        },
      )
    }
  }
}
