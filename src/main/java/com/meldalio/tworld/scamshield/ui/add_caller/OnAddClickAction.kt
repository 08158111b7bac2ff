package com.meldalio.tworld.scamshield.ui.add_caller

/** Lambda wrapper that emits the OnAdd event. */
internal class OnAddClickAction(
    private val handleAction: (ScamShieldAddCallerEvent) -> Unit
) : () -> Unit by {
    /**
     * Every call sends the same OnAdd event and returns nothing.
     */
    handleAction(ScamShieldAddCallerEvent.OnAdd)
}
