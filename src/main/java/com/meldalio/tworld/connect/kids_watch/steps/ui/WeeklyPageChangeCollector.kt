/*
 * Keeps the view model's selected week in step with the weekly pager. The first time page 0 is
 * seen, it scrolls once to the last week; after that it records each page as the selection, and it
 * refreshes the labels whenever details are requested.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class WeeklyPageChangeCollector(
    private val isAllDataLoaded: Ref.BooleanRef, private val viewModel: KidStepViewModel, private val pagerState: PagerState
) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The shared flag lets the jump happen only once, so later visits to page 0 simply select
        // it.
        if (value == 0 && !isAllDataLoaded.element) {
            isAllDataLoaded.element = true
            // The last week is yearNumber - 1, clamped to 0: 52 gives page 51, and 0 gives
            // page 0.
            var weekingIndex = viewModel.yearNumber - 1
            if (weekingIndex < 0) {
                weekingIndex = 0
            }
            pagerState.scrollToPage(weekingIndex)
            viewModel.selectedWeekIndex = weekingIndex
        } else {
            viewModel.selectedWeekIndex = value
        }
        if (viewModel.detailsRequested) {
            viewModel.updateLabels(1) // (1 means that it is Weekly label )
        }
    }
}
