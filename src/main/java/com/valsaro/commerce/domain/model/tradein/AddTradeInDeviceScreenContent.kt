/*
 * Carries eleven text values as one serializable data class, so they can be decoded together from
 * a single structured payload.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

/**
 * No property has a default or nullable type, so decoding fails if any key is missing or null.
 */
@Serializable
data class AddTradeInDeviceScreenContent (
    val addDevice: String,
    val addYourDeviceDetails: String,
    val addDeviceDescription: String,
    val enterDeviceDetailsLinkLabel: String,
    val imeiTextFieldPlaceholder: String,
    val howToFindYourImeiDescription: String,
    val continueText: String,
    val imeiTextFieldErrorMessage: String,
    val deviceInEligibleMessage: String,
    val deviceInEligiblePrimaryButtonLabel: String,
    val deviceInEligibleSecondaryButtonLabel: String
)
