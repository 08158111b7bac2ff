/*
 * Watches the weekly pager's current page through snapshotFlow, drops repeats with
 * distinctUntilChanged, and feeds each change to a WeeklyPageChangeCollector; the call suspends
 * while collecting.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.jvm.internal.Ref

suspend fun collectWeeklyPageChanges(weeklyPagerState: PagerState, isAllDataLoaded: Ref.BooleanRef, viewModel: KidStepViewModel) {
    snapshotFlow { weeklyPagerState.currentPage }.distinctUntilChanged().collect(WeeklyPageChangeCollector(isAllDataLoaded, viewModel, weeklyPagerState))
}
