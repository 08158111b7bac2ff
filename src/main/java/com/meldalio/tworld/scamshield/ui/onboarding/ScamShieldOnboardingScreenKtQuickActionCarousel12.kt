/*
 * Moves the pager to the next page in a loop, wrapping from the last page back to the first, with
 * an animated scroll launched in the given scope.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScamShieldOnboardingScreenKtQuickActionCarousel12(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : Function0<Unit> {
    override fun invoke() {
        pagerState.pageCount.apply {
            // Next page, wrapping back to the first after the last one
            val nextPage = if (pagerState.currentPage < this@apply - 1) {
                pagerState.currentPage + 1
            } else {
                0
            }

            // animateScrollToPage suspends, so it runs in a launched coroutine, and invoke returns
            // before the animation finishes.
            scope.launch {
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }
}
