package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

/**
 * Defines Battery Status.
 *
 * @see [normal],[charging],
 * [charged],[damaged],
 * [low],[uninstalled],[unknown]
 */
enum class BatteryStatus {
    /**
     * Battery is normal
     */
    normal,

    /**
     * Battery is charging.
     */
    charging,

    /**
     * Battery is 100% charged.
     */
    charged,

    /**
     * Battery is damaged.
     */
    damaged,

    /**
     * Battery is low.
     */
    low,

    /**
     * Battery is not installed.
     */
    uninstalled,

    /**
     * Unknown state.
     */
    unknown
}
