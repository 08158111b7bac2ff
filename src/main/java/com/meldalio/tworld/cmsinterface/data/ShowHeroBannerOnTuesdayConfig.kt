/*
 * Holds a start and end hour and a start and end day string, all non-null.
 */
package com.meldalio.tworld.cmsinterface.data

data class ShowHeroBannerOnTuesdayConfig(
    val startHour: Int,
    val endHour: Int,
    val startDay: String,
    val endDay: String
)
