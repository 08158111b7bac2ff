/*
 * Holds one nested class, DeviceDetailOverlappingSchedule, which declares no members.
 */
package com.meldalio.tworld.hsi.devices.analytics

class HSIDevicesAnalytics {

    class DeviceDetailOverlappingSchedule

}
