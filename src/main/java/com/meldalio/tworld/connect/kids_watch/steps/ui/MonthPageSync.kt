/*
 * Mirrors the monthly pager's current page into the view model by feeding each page change to
 * MonthPageChangedCollector.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun syncMonthPage(
    monthPagerState: PagerState,
    isAllDateLoadedForMonthActivity: Ref.BooleanRef,
    viewModel: KidStepViewModel
) {
    val state = snapshotFlow { monthPagerState.currentPage }
    // Repeated equal values are dropped, so the collector runs once per real page change.
    val value = state.distinctUntilChanged()
    val collector = MonthPageChangedCollector(
        isAllDateLoadedForMonthActivity = isAllDateLoadedForMonthActivity,
        viewModel = viewModel,
        monthPagerState = monthPagerState
    )
    // Suspends until the calling coroutine is cancelled.
    value.collect(collector)
}
