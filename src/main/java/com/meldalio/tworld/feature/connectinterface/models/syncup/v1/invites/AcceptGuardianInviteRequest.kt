/*
 * Holds a phone number and country code; redemption type defaults to MSISDN.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

data class AcceptGuardianInviteRequest(
    val redemptionType: RedemptionType = RedemptionType.MSISDN,
    val msisdn: String,
    val countryCode: String
)
