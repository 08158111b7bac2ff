// Stand-in for the messaging SDK's (com.evdedex) engagement details, which no registry serves: campaign id,
// engagement id and the engagement's context id.
package com.evdedex.monitoring.model

class EngagementDetails(@JvmField val a: String, @JvmField val b: String, @JvmField val d: String?)
