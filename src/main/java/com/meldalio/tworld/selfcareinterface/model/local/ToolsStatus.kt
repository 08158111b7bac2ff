package com.meldalio.tworld.selfcareinterface.model.local

/**
 * [ToolsStatus] represents definitions about which features will be shown in the tools screen.
 */
data class ToolsStatus(
    val enabled: Boolean = true,
    val showProtection360: Boolean = true,
    val protection360: Boolean? = null,
    val simProtection: Boolean? = null,
    val showActivateOrChangeSim: Boolean = true,
    val showReportDeviceLostOrStolen: Boolean = true,
    val showSuspendLine: Boolean = true
)
