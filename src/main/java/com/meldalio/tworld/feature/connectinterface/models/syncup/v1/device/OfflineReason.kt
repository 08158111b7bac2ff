/*
 * Enumerates the causes a device can give for being offline, SOS included.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

enum class OfflineReason {
    MANUAL, SYSTEM, OUT_OF_BATTERY, NO_COMMUNICATION, AIRPLANE_MODE, THERMAL, MOTION_LOCK_ACTIVATION, SOS
}
