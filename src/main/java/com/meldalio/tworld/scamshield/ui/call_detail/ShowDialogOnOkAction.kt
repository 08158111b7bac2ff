/*
 * An action lambda that sends OnOK through handleAction when invoked.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

private class ShowDialogOnOkAction(
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) : () -> Unit {

    override fun invoke() = handleAction(ScamShieldCallDetailEvent.OnOK)
}
