/*
 * Carries the motion lock state of a device: whether the lock is enabled and triggered, and when
 * the alert started and ended.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * All four fields are nullable, so a missing value stays distinct from false.
 */
@Parcelize
data class MotionLockResponse (

    val isMotionLockEnabled: Boolean?,
    val isMotionLockTriggered: Boolean?,
    val alertStartDateTime: Date?,
    val alertEndDateTime: Date?,
    ):Parcelable
