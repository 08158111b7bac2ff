/*
 * Carries one error report whose logLevel defaults to ERROR, with extra details passed as a string
 * map.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

data class ErrorCodeRequest(
    val issueType: String = "",
    val logLevel: String = "ERROR",
    val additionalInfo: Map<String, String>,
    val error: String = ""
)
