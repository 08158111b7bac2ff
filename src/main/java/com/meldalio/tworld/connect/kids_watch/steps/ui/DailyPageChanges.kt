/*
 * Turns the daily pager's current page into a flow and hands each new page to a
 * DailyPageChangeCollector, which sets the view model's selected day; collection suspends until
 * cancelled.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

suspend fun collectDailyPageChanges(dailyPagerState: PagerState, isAllDataLoaded: Ref.BooleanRef, viewModel: KidStepViewModel) {
    snapshotFlow { dailyPagerState.currentPage }.distinctUntilChanged().collect(DailyPageChangeCollector(isAllDataLoaded, viewModel, dailyPagerState))
}
