/*
 * Composable lambda, written as a class, holding a rating, the color options and a modifier, which
 * it passes unchanged to TMOProductCardRatingAndColorSwatches when invoked.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TMOProductCardRatingAndColorSwatchesContent2(
  private val rating: Float,
  private val colors: List<TMOColorSelectorOption>,
  private val modifier: Modifier,
) : @Composable() () -> Unit {
  @Composable
  override fun invoke() {
    TMOProductCardRatingAndColorSwatches(
          rating = rating,
          colors = colors,
          modifier = modifier
      )
  }
}
