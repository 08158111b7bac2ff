/*
 * Holds the mesh device's details, connection and status info, dialog and loading flags, and fetch
 * counters in one immutable data class. Any change means building a new instance, for example with
 * copy().
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.annotation.DrawableRes
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType

/**
 * Only meshIllustration is a non-null drawable; connectionQualityIconRes and most texts may be
 * null.
 */
data class HSIMeshDetailScreenState(
    val serialNumber: String?,
    val connectedTo: String?,
    val connectionQualityText: String?,
    @DrawableRes
    val connectionQualityIconRes: Int?,
    val connectionType: String?,
    val meshName: String?,
    val meshStatus : TWStrengthInfoBannerType,
    val meshStatusText: String?,
    @DrawableRes
    val meshIllustration: Int,
    val showMeshDetailRemoveDialog: Boolean,
    val isLoading: Boolean,
    val fetchMeshCount : Int,
    val isDeprovisioningEnabled: Boolean,
    // Set once the connected mesh count has been requested for the remove dialog
    val isMeshDeviceCountFetched: Boolean
)
