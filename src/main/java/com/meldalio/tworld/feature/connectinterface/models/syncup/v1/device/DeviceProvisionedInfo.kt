/*
 * Carries a provisioned device's two nullable, mutable status strings in a Parcelable form.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Because both properties are var, their values can change after the object is built.
 */
@Parcelize
data class DeviceProvisionedInfo(
    var deviceStatus: String?,
    var status: String?,
    ): Parcelable
