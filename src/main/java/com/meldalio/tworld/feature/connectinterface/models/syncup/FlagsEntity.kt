/*
 * Lists the flag values for a synced entity, each paired with a number.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

/**
 * The numbers run 0 to 13 in declaration order, so each one equals its constant's ordinal.
 */
enum class FlagsEntity(type: Int) {
    UNKNOWN_FLAG(0),
    LIVE_TRACKING(1),
    AIRPLANE_MODE(2),
    SCHOOL_MODE(3),
    ONBOARDING_FAILED(4),
    OUT_OF_BATTERY(5),
    TURNED_OFF(6),
    ONBOARDING_IN_PROGRESS(7),
    NOT_SHARING_LOCATION(8),
    PRIVATE_MODE(9),
    ADMIN(10),
    OFFLINE(11),
    UNPAIRED(12),
    GUARDIAN(13)
}
