/*
 * Moves the step chart one page back: invoke maps the selected tab route to one of three pagers
 * and launches a scroll on the shared coroutine scope, clamping the target so it never goes below
 * page 0.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the pager of the selected tab one page back, never below the first page.
internal class ChartPreviousPageAction(
    private val uiState: KidStepUIState,
    private val dailyPagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val weeklyPagerState: PagerState,
    private val monthPagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        // Routes other than the three tabs fall through with no scroll.
        when (uiState.selectedStepTab) {
            StepsTabs.DAILY.route -> {
                val page = dailyPagerState.currentPage - 1
                // Clamp, e.g. currentPage 0 gives -1, which becomes 0, so a scroll to the current
                // first page is still launched and leaves the pager unchanged.
                val afterCheckPage = if (page < 0) 0 else page
                // Unlike the forward action, the target is computed once before launching.
                coroutineScope.launch { dailyPagerState.scrollToPage(afterCheckPage) }
            }
            StepsTabs.WEEKLY.route -> {
                val page = weeklyPagerState.currentPage - 1
                val afterCheckPage = if (page < 0) 0 else page
                coroutineScope.launch { weeklyPagerState.scrollToPage(afterCheckPage) }
            }
            StepsTabs.MONTHLY.route -> {
                val page = monthPagerState.currentPage - 1
                val afterCheckPage = if (page < 0) 0 else page
                coroutineScope.launch { monthPagerState.scrollToPage(afterCheckPage) }
            }
        }
    }
}
