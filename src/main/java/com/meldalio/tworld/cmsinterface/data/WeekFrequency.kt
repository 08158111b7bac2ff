/*
 * Holds start and end days as strings and start and end hours as non-null ints, with no range
 * checks.
 */
package com.meldalio.tworld.cmsinterface.data

data class WeekFrequency(val endHour : Int,
                         val startHour : Int,
                         val startDay : String,
                         val endDay : String) {}
