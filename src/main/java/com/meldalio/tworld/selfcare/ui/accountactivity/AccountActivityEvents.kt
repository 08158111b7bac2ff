/*
 * Defines the user actions the account activity screen reports to its handler.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData

/**
 * Actions without data are data objects, and the others carry the applied filters or the activity
 * item concerned.
 */
sealed class AccountActivityEvents {
    data object OnFilterActionClicked : AccountActivityEvents()
    data object OnFilterBottomSheetDismissed : AccountActivityEvents()
    data class OnFilterApplied(val appliedFilters: AccountActivityFilters) : AccountActivityEvents()
    data class OnViewDocClicked(val data: AccountActivityUIData) : AccountActivityEvents()
    data class OnDownloadDocClicked(val data: AccountActivityUIData) : AccountActivityEvents()
}
