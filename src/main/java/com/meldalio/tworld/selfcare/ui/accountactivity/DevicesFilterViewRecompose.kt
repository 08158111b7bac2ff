/*
 * Composable wrapper that forwards the filter state, view model and baseline selection unchanged
 * to DevicesFilterView, passing them as its state and model parameters.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.runtime.Composable

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

@Composable
internal fun DevicesFilterViewRecompose(
    filtersState: AccountActivityFiltersBSState,
    viewModel: AccountActivityFiltersBSViewModel,
    selectedFilters: AccountActivityFilters
) {
    DevicesFilterView(
        state = filtersState,
        model = viewModel,
        selectedFilters = selectedFilters
    )
}
