/*
 * Lists nine setting categories; declaration order fixes the ordinals, 0 through 8.
 */
package com.meldalio.tworld.feature.connectinterface

enum class SyncUpSettingsType {
    SCHOOL_MODE,
    VIRTUAL_BOUNDARY,
    TASKS,
    STEPS,
    BATTERY,
    WATCH_STATUS,
    AIRPLANE_MODE,
    EMERGENCY,
    FIRMWARE_UPDATES
}
