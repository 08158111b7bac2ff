/*
 * Shape of the JWT payload read by getUsnFromToken; usn is required.
 */
package com.valsaro.pr.connectionsdk.sdk.util

import kotlinx.serialization.Serializable

@Serializable
data class USNHolder(val usn: String) {}
