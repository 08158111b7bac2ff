// Stand-in for the messaging SDK's (com.evdedex) engagement response, which no registry serves: session id,
// visitor id and the engagement details.
package com.evdedex.monitoring.sdk.responses

class LPEngagementResponse(@JvmField val b: String?, @JvmField val c: String?, @JvmField val d: List<Any?>?) {
    override fun toString() = "LPEngagementResponse(engagements=${d?.size ?: 0})"
}
