/*
 * Five inclusive battery percent ranges cover 0..100 with no gaps, so 50 falls in MEDIUM_RANGE.
 */
package com.meldalio.tworld.feature.connectinterface

object BatteryLevelRange {
    val CRITICAL_RANGE = 0..9
    val LOW_RANGE = 10..19
    val MEDIUM_RANGE = 20..50
    val HIGH_RANGE = 51..75
    val FULL_RANGE = 76..100
}
