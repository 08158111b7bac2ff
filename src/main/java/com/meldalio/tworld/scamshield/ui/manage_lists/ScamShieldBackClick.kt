/*
 * Wraps the event handler as a no-argument callback that sends NavigateBack each time it is
 * invoked.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

class ScamShieldBackClick(private val handleAction: (ScamShieldManageListEvent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        handleAction.invoke(ScamShieldManageListEvent.NavigateBack)
    }
}
