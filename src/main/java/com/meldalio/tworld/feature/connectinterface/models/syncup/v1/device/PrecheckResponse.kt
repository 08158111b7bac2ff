/*
 * Precheck result for one hardware ID and user: a ready flag, provisioning, rate-plan and
 * registration info, and optional sync info.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * As a Parcelable, every nested info type must also be parcelable.
 */
@Parcelize
data class PrecheckResponse(
    val hardwareId: String,
    val ready: Boolean,
    val userId: String,
    val deviceProvisionedInfo: DeviceProvisionedInfo,
    val ratePlanInfo: RatePlanInfo,
    val registrationInfo: RegistrationInfo,
    val deviceSyncInfo: DeviceSyncInfo?
) : Parcelable
