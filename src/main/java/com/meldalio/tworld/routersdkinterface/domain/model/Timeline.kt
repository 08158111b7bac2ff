/*
 * Describes one schedule entry with its name, id, start and end time strings and weekdays; every
 * field defaults to null.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

import java.time.DayOfWeek

data class Timeline(
    val schName: String? = null,
    val schId: Int? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val daysOfWeek: List<DayOfWeek>? = null
)
