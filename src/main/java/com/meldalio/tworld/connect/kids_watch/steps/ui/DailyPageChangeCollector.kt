package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class DailyPageChangeCollector(
    private val isAllDataLoaded: Ref.BooleanRef,
    private val viewModel: KidStepViewModel,
    private val pagerState: PagerState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only the first page-0 emission, while the shared flag is still false, jumps to the last
        // day. Later returns to page 0 count as ordinary selections.
        if (value == 0 && !isAllDataLoaded.element) {
            isAllDataLoaded.element = true // first emission of page 0: jump to the last page once
            var dailyIndex = viewModel.dayCount - 1
            // With no days, dayCount - 1 is -1, so the page is clamped to 0.
            if (dailyIndex < 0) {
                dailyIndex = 0
            }
            pagerState.scrollToPage(dailyIndex)
            viewModel.selectedDayIndex = dailyIndex
        } else {
            viewModel.selectedDayIndex = value
        }
        if (viewModel.detailsRequested) {
            viewModel.updateLabels(0) //  ( 0 means that it is Daily label  )
        }
    }
}
