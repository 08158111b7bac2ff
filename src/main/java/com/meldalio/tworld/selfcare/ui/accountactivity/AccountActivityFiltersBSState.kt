/*
 * Holds one immutable snapshot of the filter sheet: the options to choose from, the current
 * selection, the view being shown, and whether updating is enabled.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.Category
import com.meldalio.tworld.selfcareinterface.model.local.Filter
import com.meldalio.tworld.selfcareinterface.model.local.FilterDeviceType
import com.meldalio.tworld.selfcareinterface.model.local.TimePeriod

/**
 * As a data class, it is changed through copy(), and its equality compares all eight fields.
 */
data class AccountActivityFiltersBSState(
    val filters: List<Filter>,
    val categories: List<Category>,
    val timePeriods: List<TimePeriod>,
    val selectedFilters: AccountActivityFilters,
    val devices: List<FilterDeviceType>,
    val showDevicesFilter: Boolean,
    val currentViewType: ShowingViewType,
    val isUpdateButtonEnabled: Boolean,
)
