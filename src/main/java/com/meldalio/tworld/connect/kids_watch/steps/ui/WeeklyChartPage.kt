package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepDailyAndWeeklyChartData

@Composable
internal fun PagerScope.WeeklyChartPage(
    uiState: KidStepUIState,
    chartListData: List<StepDailyAndWeeklyChartData>,
    viewModel: KidStepViewModel,
    weeklyPagerState: PagerState
) {
    // currentPage comes from weeklyPagerState, not from this page, so every page composed at the
    // same moment gets the same value.
    KidStepWeeklyChart(
        uiState = uiState,
        data = chartListData,
        modifier = Modifier,
        viewModel = viewModel,
        currentPage = weeklyPagerState.currentPage
    )
}
