/*
 * Restart function that calls AllFiltersListView again with the captured state and view model. It
 * ignores the changedFlags it receives and passes the captured changed value, with its lowest bit
 * set, through updateChangedFlags.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class AllFiltersListViewRecompose(
    private val filtersState: AccountActivityFiltersBSState,
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        AllFiltersListView(
            filtersState,
            viewModel,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
