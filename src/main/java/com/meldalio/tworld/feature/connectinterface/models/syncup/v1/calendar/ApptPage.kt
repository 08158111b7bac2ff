/*
 * Carries paging counts for appointment lists; all six fields default to zero when absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

data class ApptPage(
    val totalItems: Int = 0,
    val lastPage: Int = 0,
    val pageSize: Int = 0,
    val from: Int = 0,
    val to: Int = 0,
    val currentPage: Int = 0,
)
