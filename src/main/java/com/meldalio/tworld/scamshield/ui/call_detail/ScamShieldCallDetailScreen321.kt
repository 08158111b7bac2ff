/*
 * Sends a newly created ApiFailureDialogClick event to the given handler on each call.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

private fun ScamShieldCallDetailScreen(handleAction: (ScamShieldCallDetailEvent) -> Unit) {
    handleAction(ScamShieldCallDetailEvent.ApiFailureDialogClick())
}
