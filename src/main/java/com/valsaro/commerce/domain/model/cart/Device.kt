package com.valsaro.commerce.domain.model.cart

/**
 * Matching is exact and case-sensitive; a null receiver or any unlisted string yields null instead
 * of throwing.
 */
fun String?.toDeviceAvailabilityStatus(): DeviceAvailabilityStatus? {
    return when (this) {
        "AVAILABLE" -> DeviceAvailabilityStatus.AVAILABLE
        "BACKORDER" -> DeviceAvailabilityStatus.BACKORDER
        "PRE-ORDER" -> DeviceAvailabilityStatus.PREORDER
        else -> null
    }
}
