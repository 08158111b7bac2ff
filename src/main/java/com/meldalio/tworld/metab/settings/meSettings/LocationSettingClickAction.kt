/*
 * Handles a tap on the location setting link, branching on the permission flag in state. When
 * access is granted it only sends a launch event marked as a setting click. Otherwise it sends a
 * launch event with false and opens the app settings through the location launcher. Both branches
 * log a "settings" button impression named after the tapped row's title.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.meldalio.tworld.metab.analytic.trackButtonImpression

class LocationSettingClickAction(
    private val state: MeTabSettingState,
    private val viewModel: MeTabSettingViewModel,
    private val activity: Activity,
    private val locationRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function2<String, String, Unit> {
    override fun invoke(title: String, contentDescription2: String) {
        // state is the snapshot captured when this action was built, so the branch follows the
        // permission as of that composition.
        if (state.locationPermissionGranted) {
            viewModel.onEvent(
                MeTabSettingEvent.OnLocationSettingLaunch(
                    true, settingClick = true
                )
            )
            viewModel.analyticManager.trackButtonImpression(
                eventName = "settings",
                eventType = title,
                isGuestUser = state.isGuestUser
            )
        } else {
            viewModel.onEvent(
                MeTabSettingEvent.OnLocationSettingLaunch(
                    false
                )
            )
            // The event goes out before the settings screen opens, and the impression adds
            // eventInfo "app_settings" to tell this path apart from the granted one.
            openAppSettings(activity, locationRequestLauncher)
            viewModel.analyticManager.trackButtonImpression(
                eventName = "settings",
                eventType = title,
                eventInfo = "app_settings",
                isGuestUser = state.isGuestUser
            )
        }
    }
}
