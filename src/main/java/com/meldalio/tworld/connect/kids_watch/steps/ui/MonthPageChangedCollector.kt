package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerState

import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the page of the monthly pager and stores it as
 * [KidStepViewModel.selectedMonthIndex]. While [KidStepViewModel.detailsRequested]
 * is set, the monthly tab's labels are refreshed via
 * [KidStepViewModel.updateLabels] after each page.
 *
 * The first time page `0` arrives, the pager is scrolled to the page before
 * [KidStepViewModel.monthNumber] (at least `0`) and that page is stored
 * instead. The [isAllDateLoadedForMonthActivity] guard makes this happen only once.
 */
internal class MonthPageChangedCollector(
    private val isAllDateLoadedForMonthActivity: Ref.BooleanRef,
    private val viewModel: KidStepViewModel,
    private val monthPagerState: PagerState,
) : FlowCollector<Int> {
    /**
     * Page 0 is replaced only on its first arrival. The flag is set before scrolling, so any later
     * page 0, including one caused by this scroll, is stored as is.
     */
    override suspend fun emit(value: Int) {
        if (value == 0 && !isAllDateLoadedForMonthActivity.element) {
            isAllDateLoadedForMonthActivity.element = true
            // For example, monthNumber 5 gives page 4, and monthNumber 0 or 1 gives page 0.
            val targetIndex = (viewModel.monthNumber - 1).coerceAtLeast(0)
            monthPagerState.scrollToPage(targetIndex)
            viewModel.selectedMonthIndex = targetIndex
        } else {
            viewModel.selectedMonthIndex = value
        }
        if (viewModel.detailsRequested) {
            // The index 2 matches the monthly branch of StepTabSelectionHandler.
            viewModel.updateLabels(2)
        }
    }
}
