package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the pager of the selected tab one page forward while a next page exists.
@OptIn(ExperimentalFoundationApi::class)
internal class ChartNextPageAction(
    private val uiState: KidStepUIState,
    private val dailyPagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val weeklyPagerState: PagerState,
    private val monthPagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        // A selected route matching none of the three tab routes falls through silently and
        // nothing scrolls.
        when (uiState.selectedStepTab) {
            StepsTabs.DAILY.route -> {
                // Bounds check, e.g. pageCount 5 and currentPage 4 gives 5 < 5, false, so the last
                // page is a no-op; with zero pages no scroll is ever launched.
                if (dailyPagerState.currentPage + 1 <
                    dailyPagerState.pageCount
                ) {
                    // Moves the step chart one page forward: invoke reads the selected tab route
                    // from the UI state, picks the matching pager of the three held, and launches
                    // the scroll on the supplied coroutine scope. Pager positions are read when
                    // the action fires, not when it is built.
                    coroutineScope.launch {
                        // The target is re-read from currentPage when the coroutine runs, not
                        // taken from the value checked above.
                        dailyPagerState.scrollToPage(
                            dailyPagerState.currentPage + 1,
                        )
                    }
                }
            }
            // Same guard and scroll as the daily branch, applied to the weekly pager.
            StepsTabs.WEEKLY.route -> {
                if (weeklyPagerState.currentPage + 1 <
                    weeklyPagerState.pageCount
                ) {
                    coroutineScope.launch {
                        weeklyPagerState.scrollToPage(
                            weeklyPagerState.currentPage + 1,
                        )
                    }
                }
            }
            StepsTabs.MONTHLY.route -> {
                if (monthPagerState.currentPage + 1 <
                    monthPagerState.pageCount
                ) {
                    coroutineScope.launch {
                        monthPagerState.scrollToPage(
                            monthPagerState.currentPage + 1,
                        )
                    }
                }
            }
        }
    }
}
