/*
 * Copies navigation arguments from an optional Bundle into the view model, updating state only for
 * string keys that are present, then requests the boundary list.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import android.os.Bundle
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

import timber.log.Timber

internal fun unpackArgs(viewModel: TrackerVBViewModel, args: Bundle?) {
    args?.getString("SELECTED_THING_ID")?.let { thingId ->
        Timber.d("*****Thing id in VB - $thingId")
    }

    args?.getString("tracker_name")?.let { trackerName ->
        viewModel.selectedBoundary = trackerName
        viewModel.updateState(TrackerVBViewModelUnpackArgBundle21(viewModel))
    }

    // getBoolean returns false for a missing key, so this and the next block run whenever args is
    // non-null.
    args?.getBoolean("IS_SHARE_TRACKER_AVAILABLE")?.let { isShareTrackerAvailable ->
        viewModel.updateState { it.copy(isSharedTrackerAvailable = isShareTrackerAvailable) }
    }

    args?.getBoolean("IS_OWN_TRACKER_AVAILABLE")?.let { isOwnTrackerAvailable ->
        viewModel.updateState(TrackerVBViewModelUnpackArgBundle31(!isOwnTrackerAvailable))
    }

    args?.getString("USER_ID")?.let { userId ->
        viewModel.updateState(TrackerVBViewModelUnpackArgBundle51(userId))
    }

    // Runs even when args is null, so the list is fetched with the view model's current selection.
    viewModel.getBoundaryList()
}
