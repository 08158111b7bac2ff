// Stand-in for the messaging SDK's (com.evdedex) campaign info of an engagement, which no registry serves:
// campaign id, engagement id, context id, session id and visitor id.
package com.evdedex.infra

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CampaignInfo(
    @JvmField val b: Long,
    @JvmField val c: Long,
    @JvmField val d: String?,
    @JvmField val e: String?,
    @JvmField val f: String?,
) : Parcelable {
    override fun toString() = "CampaignInfo(campaignId=$b, engagementId=$c)"
}
