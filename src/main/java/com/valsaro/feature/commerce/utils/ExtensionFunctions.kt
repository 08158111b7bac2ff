/*
 * Display helpers for commerce screens: one formats a price to two decimals, the other builds a
 * label from a BYOD activation option and the journey type's enum name.
 */
@file:JvmName("ExtensionFunctions")

package com.valsaro.feature.commerce.utils

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import timber.log.Timber

fun formatPrice(price: Double): String {
    return try {
        // This uses the default locale, so the separator may be a comma. On an exception the raw
        // Double text is logged and returned.
        String.format("%.2f", price)
    } catch (e: Exception) {
        Timber.e(e)
        price.toString()
    }
}

fun ByodActivatingOption.toDisplayLabel(flowType: AALJourneyType): String {
    return when (this) {
        // For example, SAME_DEVICE gives "This Device - " followed by flowType.name.
        ByodActivatingOption.SAME_DEVICE -> "This Device - ${flowType.name}"
        ByodActivatingOption.DEVICE_WITH_ME -> "Device With Me - ${flowType.name}"
        ByodActivatingOption.DEVICE_NOT_WITH_ME -> "Different Device - ${flowType.name}"
        else -> "Unknown - ${flowType.name}"
    }
}
