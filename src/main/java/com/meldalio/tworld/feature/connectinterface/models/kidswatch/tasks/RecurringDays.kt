/*
 * Holds a recurring schedule of duration, start time and nullable weekday names, all defaulted.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks

data class RecurringDays(
    val duration: Long = 0L,
    val startTime: String = "",
    val weekDays: List<String>? = null,
)
