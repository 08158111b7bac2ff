/*
 * Holds the same four non-null fields: start and end hour, start and end day.
 */
package com.meldalio.tworld.cmsinterface.data

data class ShowTuesdayAtLaunchConfig(
    val startHour: Int,
    val endHour: Int,
    val startDay: String,
    val endDay: String
)
