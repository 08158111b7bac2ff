/*
 * Holds three non-null boolean switches and two strings, compared by value as a data class.
 */
package com.meldalio.tworld.cmsinterface.data

data class OnBoarding(
    val checkLegalTermsScreen: Boolean,
    val isLegalAdsDescriptionTextAvailable: Boolean,
    val legalAdsFlowFlag: String,
    val isPrimaryDeviceCheckEnabled: Boolean,
    val viewAccountUrl: String
)
