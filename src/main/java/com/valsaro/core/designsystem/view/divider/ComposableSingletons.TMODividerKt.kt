/*
 * Builds four composable content lambdas that lay out labelled samples of TMODivider in its
 * default, STRONG and BRANDED styles, both horizontal and vertical. Each lambda has a ColumnScope
 * receiver, so it can only be invoked inside a Column, which stacks its top-level children from
 * top to bottom. Text colour, type style and spacing values all come from TMOTheme, so the samples
 * follow whatever that theme supplies. Nothing is remembered between compositions, and each call
 * emits its texts and dividers afresh.
 */
package com.valsaro.core.designsystem.view.divider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

/** A collection of composable previews for the [TMODivider] */
internal object ComposableSingletons {

  /**
   * Groups the divider preview lambdas. Its members are vals on an object, so each lambda is
   * created once and then reused.
   */
  internal object TMODividerKt {
    /**
     * Puts a label above each horizontal divider, one per style, and relies on the enclosing
     * Column for the top-to-bottom order.
     */
    val previewHorizontalDividers: @Composable ColumnScope.() -> Unit = {

      Text(
        text = "Default:",
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.bodyStyle
      )
      TMODivider()

      Text(
        text = "Strong:",
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.bodyStyle
      )
      TMODivider(
      style = TMODividerStyle.STRONG,
      )

      Text(
        text = "Branded:",
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.bodyStyle
      )
      TMODivider(
        style =TMODividerStyle.BRANDED,
      )

    }

    /**
     * The first Row shows the three labels and the second shows one vertical divider per style, in
     * the same order.
     */
    val previewVerticalDividers: @Composable ColumnScope.() -> Unit = {
      Row(
        modifier = Modifier.padding(horizontal = TMOTheme.spacingScheme.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.rowSpacing),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Text(
          text = "Default:",
          color = TMOTheme.colorScheme.text.primary,
          style = TMOTheme.typeScheme.bodyStyle
        )
        // This Spacer adds to the arrangement gap, so neighbouring labels are separated by
        // rowSpacing, then spacerSize, then rowSpacing again.
        Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.spacerSize))
        Text(
          text = "Strong:",
          color = TMOTheme.colorScheme.text.primary,
          style = TMOTheme.typeScheme.bodyStyle
        )
        Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.spacerSize))
        Text(
          text = "Branded:",
          color = TMOTheme.colorScheme.text.primary,
          style = TMOTheme.typeScheme.bodyStyle
        )
      }

      Row(
        modifier = Modifier.size(300.dp).padding(horizontal = TMOTheme.spacingScheme.horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.wideSpacing),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // size(300.dp) comes before padding, so the dividers lay out within 300 dp less twice
        // horizontalPadding.
        TMODivider(
          orientation = TMODividerOrientation.VERTICAL
        )
        // spacedBy(wideSpacing) also applies around this Spacer, so two dividers end up three
        // wideSpacing apart. If wideSpacing is 8 dp, the gap is 24 dp.
        Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.wideSpacing))
        TMODivider(
          style = TMODividerStyle.STRONG,
          orientation = TMODividerOrientation.VERTICAL
        )
        Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.wideSpacing))
        TMODivider(
          style = TMODividerStyle.BRANDED,
          orientation = TMODividerOrientation.VERTICAL
        )
      }
    }

    /**
     * For each style this builds a 100 dp square Row with a vertical divider between two
     * horizontal ones.
     */
    val previewWeightedDividers: @Composable ColumnScope.() -> Unit = {
      Text(
        text = "Default:",
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.bodyStyle
      )
      Row(
        modifier = Modifier.size(100.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // The two weight(1f) dividers split whatever width is left after the unweighted vertical
        // divider is measured. If that divider takes 1 dp, each side gets 49.5 dp.
        TMODivider(
          modifier = Modifier.weight(1f),
        )
        TMODivider(
          orientation = TMODividerOrientation.VERTICAL
        )
        TMODivider(
          modifier = Modifier.weight(1f),
        )
      }

      Text(
        text = "Strong:",
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.bodyStyle
      )
      Row(
        modifier = Modifier.size(100.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        TMODivider(
          modifier = Modifier.weight(1f),
          style = TMODividerStyle.STRONG,
        )
        TMODivider(
          style = TMODividerStyle.STRONG,
          orientation = TMODividerOrientation.VERTICAL
        )
        TMODivider(
          modifier = Modifier.weight(1f),
          style = TMODividerStyle.STRONG,
        )
      }

      Text(
        text = "Branded:",
        color = TMOTheme.colorScheme.text.primary,
        style = TMOTheme.typeScheme.bodyStyle
      )
      Row(
        modifier = Modifier.size(100.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        TMODivider(
          modifier = Modifier.weight(1f),
          style = TMODividerStyle.BRANDED,
        )
        TMODivider(
          style = TMODividerStyle.BRANDED,
          orientation = TMODividerOrientation.VERTICAL
        )
        TMODivider(
          modifier = Modifier.weight(1f),
          style = TMODividerStyle.BRANDED,
        )
      }
    }

    /**
     * Places a STRONG vertical divider inline between two words in a full-width Row.
     */
    val previewInlineDivider: @Composable ColumnScope.() -> Unit = {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        Text(
          text = "Hello",
          color = TMOTheme.colorScheme.text.primary,
          style = TMOTheme.typeScheme.bodyStyle
        )
        // height comes before padding, so the divider is 48 dp tall and has 12 dp of blank space
        // on each side, 24 dp in all. With Top alignment, both words sit at the top of that 48 dp
        // row.
        TMODivider(
          modifier = Modifier.height(48.dp).padding(horizontal = 12.dp),
          style = TMODividerStyle.STRONG,
          orientation = TMODividerOrientation.VERTICAL
        )
        Text(
          text = "World",
          color = TMOTheme.colorScheme.text.primary,
          style = TMOTheme.typeScheme.bodyStyle
        )
      }
    }

  }

}
