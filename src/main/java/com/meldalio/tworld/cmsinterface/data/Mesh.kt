/*
 * Groups mesh settings as nullable values: feature flags, per-vendor eligibility flags, integer
 * limits and timeouts, and URL strings.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Every field except enableDeprovisioning must be passed, even as null; enableDeprovisioning is
 * false when omitted.
 */
data class Mesh(
    val enable: Boolean?,
    val addNewAccessPoint: Boolean?,
    val enableDeviceMeshSection: Boolean?,
    val upperLimit: Int?,
    val ethernetSetupTimeOut: Int?,
    val troubleshootTimeOut: Int?,
    val meshDetailRefreshTimeOut: Int?,
    val eligibleArcadyanV4: Boolean?,
    val eligibleArcadyanV3: Boolean?,
    val eligibleSercomm: Boolean?,
    val eligibleSagemcom: Boolean?,
    val eligibleNokia: Boolean?,
    val learnMoreAboutPremiumPlanURL: String?,
    val learnMoreAboutPremiumPlanURLSpanish: String?,
    val onboardingExpireTime: Int?,
    val filterDevices: String?,
    val removeMeshPollingDuration: Int?,
    val removeMeshPollingRetryInterval: Int?,
    val enableDeprovisioning: Boolean? = false
)
