/*
 * Defines the only user action the legal notice screen raises, going back.
 */
package com.meldalio.tworld.scamshield.legal_notice

sealed class ScamShieldLegalNoticeEvent {
    object NavigateBack : ScamShieldLegalNoticeEvent()
}
