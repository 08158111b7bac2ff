/*
 * Defines every event the account activity filters bottom sheet can raise. Because the class is
 * sealed, a `when` over these events can be exhaustive without an else branch.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

sealed class AccountActivityFiltersBSEvents {
    data object OnBottomSheetOpened : AccountActivityFiltersBSEvents()
    data object OnResetButtonClicked : AccountActivityFiltersBSEvents()
    data object OnUpdateButtonClicked : AccountActivityFiltersBSEvents()
    /**
     * Carries a complete AccountActivityFilters value rather than a change to a single field.
     */
    data class OnUpdateSelectedFilter(
        val selectedFilter: AccountActivityFilters
    ) : AccountActivityFiltersBSEvents()
    data class OnUpdateButtonEnable(val isEnabled: Boolean) : AccountActivityFiltersBSEvents()
    /**
     * Carries one of the four ShowingViewType values.
     */
    data class OnUpdateCurrentView(val currentView: ShowingViewType) : AccountActivityFiltersBSEvents()
    data object OnBottomSheetDismissed : AccountActivityFiltersBSEvents()
}
