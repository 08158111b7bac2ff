/*
 * Turns a cancel click into an OnCancel event sent to the supplied event handler.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

class AddBottomButtonsCancelAction(
    private val handleAction: (ScamShieldAddCallerEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction(ScamShieldAddCallerEvent.OnCancel)
    }
}
