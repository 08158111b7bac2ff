package com.meldalio.tworld.hsi.more.support

import com.meldalio.tworld.cmsinterface.data.Support

/**
 * The deeplink sheet needs all three nullable fields set, and isMeshEligible toggles the mesh
 * section.
 */
data class MoreSupportScreenState(
    val openBottomSheetDialog: Boolean,
    val deeplinkData: Support?,
    val actualNumber: String?,
    val msisdnToDisplay: String?,
    val isMeshEligible: Boolean
)
