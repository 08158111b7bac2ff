/*
 * Renders one page of a horizontal pager. It takes the page's data from uiState by index, shows it
 * with onBoardingCarousalCard, and starts a collector on the pager's settled page. The ObjectRef
 * is shared with the caller, and each page that composes overwrites it.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

internal class ScamShieldOnboardingScreenKtQuickActionCarousel11(
    private val content: Ref.ObjectRef<OnboardingCarousalData>,
    private val uiState: ScamShieldOnboardingState,
    private val pagerState: PagerState,
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        p0: PagerScope,
        p1: Int,
        p2: Composer?,
        p3: Int,
    ) {
        // The pager page index is used directly as the list index, so the pager must not report
        // more pages than the list holds, or this line throws.
        content.element = uiState.onboardingCarousalDataList[p1]
            // The changed flags are fixed at 0, and the Composer passed to this lambda goes
            // straight through to the card.
            onBoardingCarousalCard(
                content.element!!.imageInt,
                content.element!!.title,
                content.element!!.subtitle,
                0,
                p2
            )
        // Keyed on pagerState, so each composed page starts one collector that survives
        // recomposition. Only the page matching the settled page scrolls, once motion ends.
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the current settled page and then each new value. The collection
            // runs until this page leaves composition.
            snapshotFlow { pagerState.settledPage }
                .collect { page ->
                    if (page == p1) pagerState.scrollToPage(page)
                }
        }
    }
}
