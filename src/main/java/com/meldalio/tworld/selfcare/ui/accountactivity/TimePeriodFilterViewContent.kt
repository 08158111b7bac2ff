/*
 * Captures the filter state, view model and selected filters so that Content can later render
 * TimePeriodFilterView with exactly those values, passed unchanged.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

private class TimePeriodFilterViewContent(val filtersState: AccountActivityFiltersBSState, val viewModel: AccountActivityFiltersBSViewModel, val selectedFilters: AccountActivityFilters) {
    @Composable
    fun Content() {
        TimePeriodFilterView(filtersState, viewModel, selectedFilters)
    }
}
