package com.meldalio.tworld.selfcare.ui.accountactivity

import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters

/**
 * A data class, so updates go through copy() and equality compares every field.
 */
data class AccountActivityFiltersBSState(
    val filters: List<Any>,
    val categories: List<Any>,
    val timePeriods: List<Any>,
    val selectedFilters: AccountActivityFilters,
    val devices: List<Any>,
    val showDevicesFilter: Boolean,
    val currentViewType: ShowingViewType,
    val isUpdateButtonEnabled: Boolean,
)
