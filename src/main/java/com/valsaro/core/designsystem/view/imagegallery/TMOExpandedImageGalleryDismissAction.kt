/*
 * Callback object that passes the pager's current page index to the dismiss handler when invoked.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.pager.PagerState

private class TMOExpandedImageGalleryDismissAction(
  val onDismissRequest: (Int) -> Unit,
  val pageState: PagerState
) : () -> Unit {
  override fun invoke() {
    onDismissRequest(pageState.currentPage)
  }
}
