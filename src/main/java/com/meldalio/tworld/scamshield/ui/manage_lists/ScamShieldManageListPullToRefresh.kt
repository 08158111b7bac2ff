/*
 * Builds the pull-to-refresh callback, which dispatches an OnPulledToRefresh event with the given
 * context each time it runs.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.content.Context

internal fun ScamShieldManageListPullToRefresh(
    handleAction: (ScamShieldManageListEvent) -> Unit,
    context: Context
): () -> Unit = {
    handleAction(
        ScamShieldManageListEvent.OnPulledToRefresh(context = context)
    )
}
