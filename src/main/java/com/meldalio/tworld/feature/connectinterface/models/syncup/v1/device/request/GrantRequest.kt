/*
 * Bundles the fields a device grant needs: model type, hardware id, product and registration
 * source, none of them optional.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceModelType
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor field, so DeviceModelType and Product must themselves be
 * types it can write.
 */
@Parcelize
data class GrantRequest(
    val deviceModelType: DeviceModelType,
    val hardwareId: String,
    val productType: Product,
    val registrationSourceName: String,
) : Parcelable
