/*
 * Sets which kinds of update trigger a report and the thresholds for each; every on/off flag
 * defaults to true.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.configuration

data class ReportTriggers(
    val locationChangeThresholdMeters: Int = 0,
    val activityUpdate: Boolean = true,
    val locationChangeThresholdUpdate: Boolean = true,
    val locationUpdate: Boolean = true,
    val batteryUpdate: Boolean = true,
    val temperatureUpdate: Boolean = true,
    val activityChangeThresholdSteps: Int,
    val batteryChangeThresholdPercentHigh: Int = 5,
    val batteryChangeThresholdPercentLow: Int = 1,
    val batteryLevelThresholdLowToHigh: Int = 50
)
