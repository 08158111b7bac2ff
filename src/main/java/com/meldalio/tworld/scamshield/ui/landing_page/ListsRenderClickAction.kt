/*
 * Maps a row position to its landing-page event: 0 gives allowed numbers, 1 blocked numbers and 2
 * voicemail; any other index sends nothing.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

class ListsRenderClickAction(private val index: Int, private val handleAction: (ScamShieldLandingPageEvent) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> handleAction(ScamShieldLandingPageEvent.ScamAllowedNumberClick)
            1 -> handleAction(ScamShieldLandingPageEvent.ScamBlockedNumberClick)
            2 -> handleAction(ScamShieldLandingPageEvent.ScamVoiceMailClick)
        }
    }
}
