/*
 * Reads the history data string and the date string from the start arguments. Each one is folded
 * into the view model state by its own update, in that order. A missing bundle or a missing key
 * skips only that update.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import android.os.Bundle

class UnpackArgsOnStart(
    private val viewModel: LocationHistoryDetailViewModel,
    private val args: Bundle?,
) {
    suspend operator fun invoke() {
        with(viewModel) {
            args?.getString("LOCATION_HISTORY_DATA")?.let { json ->
                updateState { UnpackArgBundleLambda(viewModel, json)(it) }
            }
            args?.getString("LOCATION_HISTORY_DATE")?.let { date ->
                updateState { UnpackArgBundleDateLambda(date)(it) }
            }
        }
    }
}
