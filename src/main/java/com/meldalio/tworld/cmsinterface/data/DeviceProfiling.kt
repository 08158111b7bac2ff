/*
 * Groups nullable connection limits and identifier strings, and any of them may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class DeviceProfiling(
    val connectionTimeout: Int?,
    val connectionRetryCount: Int?,
    val cyberSourceId: String?,
    val upgradeCyberSourceId: String?,
    val psimCyberSourceId: String?,
    val orgId: String?,
)
