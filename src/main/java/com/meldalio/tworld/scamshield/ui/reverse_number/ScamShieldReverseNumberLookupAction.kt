package com.meldalio.tworld.scamshield.ui.reverse_number

/**
 * What the reverse number lookup screen sends: every ScamShieldReverseNumberLookupEvent, and the
 * button actions named here.
 */
interface ScamShieldReverseNumberLookupAction {
    companion object {
        val LookupClicked = ScamShieldReverseNumberLookupEvent.OnLookUpButtonClick
        val CancelClicked = ScamShieldReverseNumberLookupEvent.OnCancelButtonClick
        val ErrorDialogDismissed = ScamShieldReverseNumberLookupEvent.OnOK
    }
}
