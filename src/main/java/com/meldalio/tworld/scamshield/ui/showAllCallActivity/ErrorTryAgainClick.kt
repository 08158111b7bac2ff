/*
 * Sends an OnClickTryAgain event, carrying the stored context, to the action handler each time it
 * is invoked.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.content.Context

class ErrorTryAgainClick(
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        handleAction(ShowCallActivityEvent.OnClickTryAgain(context))
    }
}
