/*
 * Click handler for a filters-list row. It tells the view model, through an OnUpdateCurrentView
 * event, to switch the sheet to the view for that row's filter type.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.Filter
import com.meldalio.tworld.selfcareinterface.model.local.FilterType

internal class AllFiltersListViewOnClick(
    private val viewModel: AccountActivityFiltersBSViewModel,
    private val filter: Filter,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(
            AccountActivityFiltersBSEvents.OnUpdateCurrentView(
                when (filter.filterType) {
                    FilterType.CATEGORY -> ShowingViewType.CATEGORY
                    FilterType.TIME_PERIOD -> ShowingViewType.TIME_PERIOD
                    FilterType.DEVICES -> ShowingViewType.DEVICES
                    else -> ShowingViewType.ALL
                },
            ),
        )
    }
}
