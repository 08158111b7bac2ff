/*
 * On/off state for MotionLock's motionLock field, which defaults to OFF.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

enum class MotionLockSwitch {
    ON, OFF
}
