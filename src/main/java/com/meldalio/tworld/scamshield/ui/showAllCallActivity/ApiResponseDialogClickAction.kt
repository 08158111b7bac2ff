/*
 * Wraps an event handler as a no-argument callback that sends a new ApiResponseDialogClick event.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

private class ApiResponseDialogClickAction(private val handleAction: (ShowCallActivityEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        handleAction.invoke(ShowCallActivityEvent.ApiResponseDialogClick())
    }
}
