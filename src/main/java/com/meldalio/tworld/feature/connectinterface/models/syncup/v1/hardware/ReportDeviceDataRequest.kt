/*
 * Bundles temperature, location, device and activity readings into one report; any section may be
 * null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.hardware

data class ReportDeviceDataRequest(
    val temperature: Temperature?,
    val location: Location?,
    val device: Device?,
    val activity: ActivityEntries?
)
