/*
 * Wraps an event handler so that a no-argument callback sends OnOK.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

internal class OnOkAction(private val handleAction: (ScamShieldAddCallerEvent) -> Unit) :
    () -> Unit {

    override fun invoke() {
        handleAction(ScamShieldAddCallerEvent.OnOK)
    }

}
