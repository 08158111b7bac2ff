/*
 * Carries msisdns, encrypted_msisdns and sid lists, plus a profile that may be null.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class CampaignServices(
    val msisdns: List<String>,
    val encrypted_msisdns: List<String>,
    val profile: String?,
    val sid: List<String>
)
