/*
 * Describes one paired line for display, with an optional name, description and image sources.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * Only msisdn and imagePlaceholder lack defaults, so callers must always pass both.
 */
data class PairedDeviceItem(
    val msisdn: String,
    val deviceName: String? = null,
    val deviceDescription: String? = null,
    val imageUrl: String? = null,
    val imageBitmap: Bitmap? = null,
    val isUpgradeEligible: Boolean = false,
    val isFallbackLineName: Boolean = false,
    @DrawableRes val imagePlaceholder: Int,
    val lineType: SelfCareUILineType = SelfCareUILineType.OTHER,
    val sectionType: SelfCareUISectionType = SelfCareUISectionType.TYPE_PEOPLE
)
