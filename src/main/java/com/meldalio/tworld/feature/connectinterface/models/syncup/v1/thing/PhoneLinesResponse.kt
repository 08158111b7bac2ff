/*
 * Holds a response listing additional lines, each with nullable line and status strings.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

data class PhoneLinesResponse(
    val additionalLines: List<AdditionalLine>?
) {
    data class AdditionalLine(
        val line: String?,
        val status: String?
    )
}
