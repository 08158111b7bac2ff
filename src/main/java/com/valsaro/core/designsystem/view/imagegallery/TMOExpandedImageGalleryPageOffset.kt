/*
 * Function object returning the pager's current page offset fraction on each call.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.pager.PagerState

private class TMOExpandedImageGalleryPageOffset(
  val pageState: PagerState
) : () -> Float {
  override fun invoke() = pageState.currentPageOffsetFraction
}
