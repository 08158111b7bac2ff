/*
 * Holds shared campaign fields, all nullable with empty defaults, so it can be built with no
 * arguments.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class BaseCampaign(
    val campaignId: String? = "",
    val campaignName: String? = "",
    val categories: List<String>? = emptyList(),
    val description: String? = "",
    val partnerName: String? = "",
    val targetUrl: String? = "",
    val title: String? = ""
)
