/*
 * Holds the account activity screen's state: the full and filtered activity lists, the chosen
 * filters, and the loading, error and sheet flags. hasActiveFilters derives from these whether the
 * chosen filters differ from their defaults.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.FilterTimePeriodType

data class AccountActivityState(
    val loading: Boolean,
    val activityList: List<AccountActivityUIData>?,
    val activityFilters: AccountActivityFilters,
    val filteredActivityList: List<AccountActivityUIData>?,
    val apiError : Boolean,
    val showFiltersBottomSheet: Boolean,
    val isStandardOrRestrictedUser: Boolean,
    val pdfDownloadLoading: Boolean
) {
    /**
     * Returns true if the category is not ALL, if the period is not LAST_90_DAYS, or if a device
     * is set. The device counts only when isStandardOrRestrictedUser is false, so ALL, last 90
     * days and a device for a restricted user gives false.
     */
    fun hasActiveFilters(): Boolean {
        return activityFilters.category.categoryType != AccountEventCategory.ALL
                || activityFilters.timePeriod.timePeriodRange != FilterTimePeriodType.LAST_90_DAYS
                || (!isStandardOrRestrictedUser &&
                activityFilters.device != null)


    }
}
