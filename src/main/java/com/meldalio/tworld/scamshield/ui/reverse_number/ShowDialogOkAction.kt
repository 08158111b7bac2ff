/*
 * Turns a zero-argument callback into sending an event: each call to invoke sends
 * ScamShieldReverseNumberLookupEvent.OnOK to the captured handler.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

class ShowDialogOkAction(
    private val handleAction: (event: ScamShieldReverseNumberLookupEvent) -> Unit,
) :
    () -> Unit {
    override fun invoke() {
        handleAction.invoke(ScamShieldReverseNumberLookupEvent.OnOK)
    }
}
