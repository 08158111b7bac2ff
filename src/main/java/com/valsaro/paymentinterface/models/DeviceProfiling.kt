/*
 * Groups a connection retry count and timeout with three string identifiers.
 */
package com.valsaro.paymentinterface.models

/**
 * Every parameter has a default, so calling DeviceProfiling() with no arguments compiles.
 */
data class DeviceProfiling(
    val connectionRetryCount: Int = 2,
    val connectionTimeout: Int = 20,
    val cyberSourceId: String = "YOUR_CYBERSOURCE_MERCHANT_ID",
    val orgId: String = "YOUR_ORG_ID",
    val psimCyberSourceId: String = "YOUR_PSIM_CYBERSOURCE_MERCHANT_ID"
)
