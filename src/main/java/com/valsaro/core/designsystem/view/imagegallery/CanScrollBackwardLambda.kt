/*
 * Serves as a () -> Boolean: if the pager can move back, it launches a one-page animated scroll in
 * scope and returns true, otherwise false.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CanScrollBackwardLambda internal constructor(
    private val pageState: PagerState,
    private val scope: CoroutineScope
) : () -> Boolean {
    override fun invoke(): Boolean = if (pageState.canScrollBackward) {
        scope.launch { ScrollBackwardCoroutine(pageState).invoke() }
        // True only means the scroll was launched, not that it has finished.
        true
    } else {
        false
    }
}
