/*
 * Renders one pager page as the daily step chart, handing its arguments straight to
 * KidStepDailyChart.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepDailyAndWeeklyChartData

@Composable
internal fun PagerScope.DailyChartPage(
    uiState: KidStepUIState,
    chartListData: List<StepDailyAndWeeklyChartData>,
    viewModel: KidStepViewModel
) {
    // No page index reaches the chart, so every page of the pager gets identical arguments.
    KidStepDailyChart(
        uiState = uiState,
        data = chartListData,
        modifier = Modifier,
        viewModel = viewModel
    )
}
