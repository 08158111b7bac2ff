/*
 * Motion-lock setting for a device, with Gson mapping each field through its SerializedName key.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor, so Gson keeps
 * OFF, null and TRACKER for keys absent from the JSON.
 */
data class MotionLock(
    @SerializedName("motionLock") val motionLock: MotionLockSwitch? = MotionLockSwitch.OFF,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("productType") val productType: Thing.Type = Thing.Type.TRACKER
)
