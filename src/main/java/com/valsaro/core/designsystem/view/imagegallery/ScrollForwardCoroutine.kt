package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.pager.PagerState

internal class ScrollForwardCoroutine internal constructor(private val pageState: PagerState) {
    suspend operator fun invoke() {
        // The target is one more than pageState.currentPage, read when this runs.
        pageState.animateScrollToPage(pageState.currentPage + 1)
    }
}
