package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.pager.PagerState

internal class ScrollBackwardCoroutine internal constructor(private val pageState: PagerState) {
    suspend operator fun invoke() {
        // The target is one less than pageState.currentPage, read when this runs.
        pageState.animateScrollToPage(pageState.currentPage - 1)
    }
}
