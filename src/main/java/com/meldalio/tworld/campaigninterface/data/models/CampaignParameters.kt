/*
 * Bundles channel, user, target page, services and tenant details as one immutable value.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class CampaignParameters(
    val channel: String,
    val userId: String,
    val targetPage: String,
    val services: CampaignServices,
    val tenantInfo: TenantInfo
)
