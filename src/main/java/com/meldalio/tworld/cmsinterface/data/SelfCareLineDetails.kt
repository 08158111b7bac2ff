/*
 * Holds eight nullable Boolean flags, compared, hashed and copied by value as a data class.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Null is distinct from false here, so callers choose what each unset flag means.
 */
data class SelfCareLineDetails(val enableContactsFetch: Boolean?,
                               val enableFinancing: Boolean?,
                               val isUpgradeEligible: Boolean?,
                               val showProtection360: Boolean?,
                               val showActivateOrChangeSim: Boolean?,
                               val showDeviceLostOrStolen: Boolean?,
                               val showSuspendLine: Boolean?,
                               val showSimProtection: Boolean?)
