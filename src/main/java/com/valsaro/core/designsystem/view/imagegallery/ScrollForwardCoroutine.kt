package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.pager.PagerState

internal class ScrollForwardCoroutine internal constructor(private val pageState: PagerState) {
    suspend operator fun invoke() {
        // The target is one more than pageState.e(), read when this runs.
        pageState.c(pageState.e() + 1)
    }
}
