/*
 * Shows one monthly pager page as StepMonthlyView, which receives the UI state, the view model and
 * the pager's current page.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel

/**
 * Every page composed at the same moment sees the same index, even pages next to the visible one.
 */
@Composable
internal fun PagerScope.MonthlyPage(
    uiState: KidStepUIState,
    viewModel: KidStepViewModel,
    monthPagerState: PagerState
) {
    // currentPage is read from the shared monthPagerState, not from this page.
    StepMonthlyView(
        uiState = uiState,
        viewModel = viewModel,
        currentPage = monthPagerState.currentPage
    )
}
