/*
 * Lays out a side-by-side comparison of horizontal, hug-span button groups: the left column draws
 * three groups at LARGE size and the right column draws the same three at SMALL size, with a
 * vertical divider between them. Each column stacks two single-button groups and then one
 * two-button group, with horizontal dividers in between. Every button content is built from a
 * class that takes the current Context, read once from LocalContext.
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
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerOrientation

internal object ComposableSingletons_TMOButtonGroupKt {
  /**
   * The receiver is ColumnScope, so this content goes inside a caller's Column. The Context is
   * read here, in composition, and passed to all eight button contents because their click
   * handlers run later, outside composition.
   */
  val `lambda-3`: @Composable ColumnScope.() -> Unit = {
    val context = LocalContext.current
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
    // Left column: large buttons
    Column(modifier = Modifier.weight(weight = 1f), horizontalAlignment = Alignment.CenterHorizontally) {
      TMOButtonGroup(span = TMOButtonGroupSpan.HUG, arrangement = TMOButtonGroupArrangement.HORIZONTAL, firstButton = ComposableSingletons_TMOButtonGroupKt_3_1_1_1(context), size = TMOButtonSize.LARGE)
      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacing.dividerPadding))
      TMOButtonGroup(span = TMOButtonGroupSpan.HUG, arrangement = TMOButtonGroupArrangement.HORIZONTAL, firstButton = ComposableSingletons_TMOButtonGroupKt_3_1_1_2(context), size = TMOButtonSize.LARGE)
      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacing.dividerPadding))
      // Only this group passes secondButton; the two groups above it pass just firstButton.
      TMOButtonGroup(span = TMOButtonGroupSpan.HUG, arrangement = TMOButtonGroupArrangement.HORIZONTAL, firstButton = ComposableSingletons_TMOButtonGroupKt_3_1_1_3(context), secondButton = ComposableSingletons_TMOButtonGroupKt_3_1_1_4(context), size = TMOButtonSize.LARGE)
    }
    // The divider's height is fixed at 300dp, not matched to the columns, so it does not stretch
    // if the columns grow taller.
    TMODivider(modifier = Modifier.height(300.dp).padding(horizontal = 8.dp), orientation = TMODividerOrientation.VERTICAL)
    // Right column: small buttons
    Column(modifier = Modifier.weight(weight = 1f), horizontalAlignment = Alignment.CenterHorizontally) {
      // This column repeats the left column group for group and changes only the size to SMALL, so
      // each size can be compared with its neighbour on the same level.
      TMOButtonGroup(span = TMOButtonGroupSpan.HUG, arrangement = TMOButtonGroupArrangement.HORIZONTAL, firstButton = ComposableSingletons_TMOButtonGroupKt_3_1_2_1(context), size = TMOButtonSize.SMALL)
      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacing.dividerPadding))
      TMOButtonGroup(span = TMOButtonGroupSpan.HUG, arrangement = TMOButtonGroupArrangement.HORIZONTAL, firstButton = ComposableSingletons_TMOButtonGroupKt_3_1_2_2(context), size = TMOButtonSize.SMALL)
      TMODivider(modifier = Modifier.padding(vertical = TMOTheme.spacing.dividerPadding))
      TMOButtonGroup(span = TMOButtonGroupSpan.HUG, arrangement = TMOButtonGroupArrangement.HORIZONTAL, firstButton = ComposableSingletons_TMOButtonGroupKt_3_1_2_3(context), secondButton = ComposableSingletons_TMOButtonGroupKt_3_1_2_4(context), size = TMOButtonSize.SMALL)
    }
  }
  }
}
