/*
 * Re-runs AccountActivityFilterBottomSheet with the view model, filters, callbacks and flag values
 * captured at construction, so the composer can call it again later as a (Composer, Int) function.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

internal class AccountActivityFilterBottomSheet5(
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val selectedFilters: AccountActivityFilters,
    private val onFiltersUpdate: (AccountActivityFilters) -> Unit,
    private val onBottomSheetDismissed: () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changedFlags is ignored. The captured changed value, with its lowest bit set
     * and passed through updateChangedFlags, is sent instead, and defaults goes through unchanged.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        AccountActivityFilterBottomSheet(
            viewModel,
            selectedFilters,
            onFiltersUpdate,
            onBottomSheetDismissed,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
