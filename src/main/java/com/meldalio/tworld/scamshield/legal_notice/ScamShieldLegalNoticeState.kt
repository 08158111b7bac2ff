/*
 * Holds the legal notice screen's title and body text, each with a fixed default.
 */
package com.meldalio.tworld.scamshield.legal_notice

data class ScamShieldLegalNoticeState(
    val screenText: String = "Legal Notice",
    val screenData: String = "This is Legal Notice Screen",
)
