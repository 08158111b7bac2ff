/*
 * Holds one activity filter choice. The defaults are all categories, the last 90 days and no
 * device.
 */
package com.meldalio.tworld.selfcareinterface.model.local

data class AccountActivityFilters(
    val category: Category = Category(AccountEventCategory.ALL),
    val timePeriod: TimePeriod = TimePeriod(FilterTimePeriodType.LAST_90_DAYS),
    val device: FilterDeviceType? = null,
)
