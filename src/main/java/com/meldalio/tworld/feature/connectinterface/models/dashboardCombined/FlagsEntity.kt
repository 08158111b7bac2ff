/*
 * Maps each status flag to an integer type code, with general flags numbered 0 to 25 and drive
 * device flags numbered 100 to 108.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

enum class FlagsEntity(val type: Int) {
    UNKNOWN_FLAG(0), LIVE_TRACKING(1), AIRPLANE_MODE(2), SCHOOL_MODE(3), ONBOARDING_FAILED(4), OUT_OF_BATTERY(
        5
    ),
    TURNED_OFF(6),
    ONBOARDING_IN_PROGRESS(7), NOT_SHARING_LOCATION(8), PRIVATE_MODE(9), ADMIN(10), OFFLINE(11), UNPAIRED(
        12
    ),
    GUARDIAN(13),
    NBL_CHILD_LINE(14),
    NBL_ADULT_LINE(15),
    NBL_PENDING_TRACKING_APPROVAL(16),
    NBL_LOCATION_REFRESH_IN_PROGRESS(17),
    SHARED_TRACKER(18),
    MOTION_LOCK_ACTIVATION(19),
    SOS(20),
    ALTERNATE_USER(21),
    NBL_LOCATION_REFRESH_COMPLETED(22),
    NBL_LOCATION_REFRESH_FAILED(23),
    OVER_HEATED(24),
    MOTION_ALERT_TRIGGERED(25),
    // drive device
    REFRESHING(12),
    /**
     * Drive codes start at 100 and stay clear of the general range 0 to 25.
     */
    PARKED(100),
    TRIP_IN_PROGRESS(101),
    UNPLUGGED(102),
    TOW(103),
    IDLING(104),
    DEVICE_CLAIMED(105),
    NEEDS_TELEMETRY(106),
    NEEDS_PERSONALIZATION(107),
    ONBOARDED(108),
}
