/*
 * No-argument callback that sends the handler an OnPulledToRefresh event carrying the held
 * Activity on every call.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.app.Activity

private class PullToRefreshAction(
    private val handleAction: (ShowCallActivityEvent) -> Unit,
    private val context: Activity
) : () -> Unit {

    override fun invoke() {
        handleAction.invoke(ShowCallActivityEvent.OnPulledToRefresh(context))
    }
}
