package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

/**
 * Defines all the battery status types of the dashboard API.
 *
 * @see [NORMAL_POWER], [CHARGING], [CHARGING_COMPLETE],
 * [DAMAGED], [LOW],[NOT_INSTALLED],[UNKNOWN]
 */
enum class BatteryStatusFromDashboardApi {
    /**
     * Watch in normal state.
     */
    NORMAL_POWER,

    /**
     * Watch in charging state.
     */
    CHARGING,

    /**
     * Watch fully charged.
     */
    CHARGING_COMPLETE,

    /**
     * Watch battery is damaged.
     */
    DAMAGED,

    /**
     * Watch is in low battery state.
     */
    LOW,

    /**
     * Watch battery is not installed.
     */
    NOT_INSTALLED,

    /**
     * Any other state.
     */
    UNKNOWN
}
