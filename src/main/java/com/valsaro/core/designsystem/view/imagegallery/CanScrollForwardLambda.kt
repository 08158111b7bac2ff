/*
 * Serves as a () -> Boolean: if the pager can move forward, it launches a one-page animated scroll
 * in scope and returns true, otherwise false.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CanScrollForwardLambda internal constructor(
    private val pageState: PagerState,
    private val scope: CoroutineScope
) : () -> Boolean {
    override fun invoke(): Boolean = if (pageState.canScrollForward) {
        scope.launch { ScrollForwardCoroutine(pageState).invoke() }
        // True only means the scroll was launched, not that it has finished.
        true
    } else {
        false
    }
}
