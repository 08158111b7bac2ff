/*
 * Groups fifteen read-only, non-null strings for a trade-in device detail screen into one value
 * object with no logic of its own.
 */
package com.valsaro.commerce.domain.model.tradein

/**
 * As a data class, two instances are equal only when all fifteen strings match, and copy() can
 * replace single strings while keeping the others.
 */
data class TradeInDeviceDetailScreen(
    val imeiNumberLabel: String,
    val deviceDetailLabel: String,
    val stepsTitleLabel: String,
    val deviceDetailTitle: String,
    val tradeDetailsLabel: String,
    val deviceBrandPlaceholder: String,
    val deviceModelPlaceholder: String,
    val helpFindModelLink: String,
    val deviceStoragePlaceholder: String,
    val helpFindStorageLink: String,
    val deviceColorPlaceholder: String,
    val deviceCarrierPlaceholder: String,
    val wirelessProviderLabel: String,
    val continueLabel: String,
    val currentStepsLabel: String
)
