/*
 * Runs after the launch arguments arrive and picks its setup from the view model's entry point;
 * the arguments themselves are only logged.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

// Prepares the screen state depending on whether a boundary is edited or added.
internal suspend fun launchArgsSetup(
model: TrackerAddVirtualBoundaryRadiusViewModel,
args: Bundle
) {
Timber.d("### ${args}")
model.enterFrom
// Any entry value other than these two leaves the state unchanged.
when (model.enterFrom) {
"TRACKER_EDIT_VB" -> {
model.updateState(ArgBundleLoadedUpdate)
// vbData is replaced only when the interactor has a selected boundary; if vbData is still null
// afterwards, nothing is placed on the map.
model.interactor.selectedVirtualBoundary
?.let { model.vbData = it }
model.vbData?.let { PlaceDataOnMapUpdate(it) }
?.let { model.updateState(it) }
}

"TRACKER_ADD_VB" -> {
model.updateState(DeviceIdUpdate(model))
// The entry value is copied into a local before the launch on the Default dispatcher, so the
// coroutine gets the value read at launch time.
val enterFrom = model.enterFrom
model.viewModelScope.launch(Dispatchers.Default) {
StartLocationCoroutine(model, enterFrom).execute()
}
}
}
}
