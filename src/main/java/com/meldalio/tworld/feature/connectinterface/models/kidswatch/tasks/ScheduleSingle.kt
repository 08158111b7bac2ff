/*
 * Holds a one-time schedule of duration, start date and start time, defaulting to zero or empty.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks

data class ScheduleSingle(
    val duration: Long = 0L,
    val startDate: String = "",
    val startTime: String = "",
)
