/*
 * Maps device modes to integer codes. Codes 0 to 9 pair five zone kinds with motion: even codes
 * mean no motion and odd codes mean motion.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

enum class DeviceMode(val code: Int) {
    /**
     * -1 lies outside the 0 to 9 range.
     */
    MODE_UNKNOWN(-1),

    WIFI_ZONE_NO_MOTION(0),
    WIFI_ZONE_WITH_MOTION(1),
    BLE_ZONE_NO_MOTION(2),
    BLE_ZONE_WITH_MOTION(3),
    OUTSIDE_ZONE_NO_MOTION(4),
    OUTSIDE_ZONE_WITH_MOTION(5),
    CHARGING_ZONE_NO_MOTION(6),
    CHARGING_ZONE_WITH_MOTION(7),
    LOST_ZONE_NO_MOTION(8),
    LOST_ZONE_WITH_MOTION(9)

}
