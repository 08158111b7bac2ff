/*
 * Adapts an event handler into a click callback that emits a fresh ApiResponseDialogClick event.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

private class ApiResponseDialogClickActionB(private val handleAction: (ShowCallActivityEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        handleAction.invoke(ShowCallActivityEvent.ApiResponseDialogClick())
    }
}
