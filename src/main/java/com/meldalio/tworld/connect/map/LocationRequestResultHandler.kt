/*
 * Reacts to the location request result. Only RESULT_OK counts; any other code, such as a cancel,
 * does nothing.
 */
package com.meldalio.tworld.connect.map

import android.app.Activity
import androidx.activity.result.ActivityResult

internal class LocationRequestResultHandler(private val viewModel: ConnectMapViewModel) :
    (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // The view model receives OnLocationEnabled before refreshLocation is called.
            viewModel.onEvent(ConnectMapEvents.OnLocationEnabled)
            viewModel.refreshLocation()
        }
    }
}
