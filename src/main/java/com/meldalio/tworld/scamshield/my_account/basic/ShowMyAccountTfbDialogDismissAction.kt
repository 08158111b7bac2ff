/*
 * Dismiss callback for the TFB dialog that only reports OnDismissTFBDialog to the supplied event
 * handler.
 */
package com.meldalio.tworld.scamshield.my_account.basic

private class ShowMyAccountTfbDialogDismissAction(
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        handleAction(ScamShieldMyAccountBasicEvent.OnDismissTFBDialog)
    }
}
