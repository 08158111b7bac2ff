/*
 * Parcelable precheck request, so it can be passed between Android components in a Bundle. Only
 * lastFourIcc may be null; every other field is required.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceModelType

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrecheckRequest(
    val deviceModelType:DeviceModelType,
    val hardwareId:String,
    val productType:Product,
    val prepareOnboarding:Boolean,
    val lastFourIcc:String?
): Parcelable
