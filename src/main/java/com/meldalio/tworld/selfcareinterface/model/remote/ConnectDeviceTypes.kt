/*
 * String constants for device type codes; each value is the constant's name without the TYPE_
 * prefix.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object ConnectDeviceTypes {
    const val TYPE_HOTSPOT: String = "HOTSPOT"
    const val TYPE_SYNCUP_DRIVE: String = "SYNCUP_DRIVE"
    const val TYPE_SYNCUP_KIDSWATCH: String = "SYNCUP_KIDSWATCH"
    const val TYPE_SYNCUP_TRACKER: String = "SYNCUP_TRACKER"
}
