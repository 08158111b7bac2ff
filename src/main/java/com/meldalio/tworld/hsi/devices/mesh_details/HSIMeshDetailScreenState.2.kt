package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.annotation.DrawableRes
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType

/**
 * Rendered from the one mesh entry whose meshServiceId matches the screen argument. The text
 * fields stay null until that entry first arrives.
 */
data class HSIMeshDetailScreenState(
    val serialNumber: String?,
    val connectedTo: String?,
    val connectionQualityText: String?,
    @DrawableRes val connectionQualityIconRes: Int?,
    val connectionType: String?,
    val meshName: String?,
    val meshStatus: TWStrengthInfoBannerType,
    val meshStatusText: String?,
    @DrawableRes val meshIllustration: Int,
    val showMeshDetailRemoveDialog: Boolean,
    val isLoading: Boolean,
    val fetchMeshCount : Int,
    val isDeprovisioningEnabled: Boolean,
    // Set once the connected mesh count has been requested for the remove dialog
    val isMeshDeviceCountFetched: Boolean
)
