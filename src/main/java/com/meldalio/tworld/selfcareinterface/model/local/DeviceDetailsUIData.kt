/*
 * Holds the display data for one line and its device in a single immutable value, with most of it
 * optional.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import android.graphics.Bitmap

/**
 * Only imagePlaceholder lacks a default, so every caller must pass it; every other property falls
 * back to null, false, SelfCareUILineType.OTHER or SelfCareUISectionType.TYPE_PEOPLE.
 */
data class DeviceDetailsUIData(
    val deviceName: String? = null,
    val phoneNumber: String? = null,
    val imageUrl: String? = null,
    val imageBitmap: Bitmap? = null,
    val imagePlaceholder: Int,
    val isFallbackLineName: Boolean = false,
    val lineType: SelfCareUILineType = SelfCareUILineType.OTHER,
    val sectionType: SelfCareUISectionType = SelfCareUISectionType.TYPE_PEOPLE,
    val linePlatform: String? = null,
    val lineClassification: String? = null,
    val deviceClassification: String? = null,
    val serviceStartDate: String? = null,
    val deviceInfo: DeviceInfo? = null,
    val deviceStatus: DeviceStatus? = null,
    val ratePlan: LineRatePlan? = null,
    val tools: ToolsStatus? = null,
    val pairedDevices: List<PairedDeviceItem>? = null,
    val showBenefitsSection: Boolean = false,
    val deviceFinance: DeviceFinance? = null,
)
