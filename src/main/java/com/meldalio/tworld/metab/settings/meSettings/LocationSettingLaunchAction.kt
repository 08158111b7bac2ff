/*
 * Sends a launch event with both flags false, then opens the app settings through the location
 * launcher, without checking the current permission or logging analytics.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class LocationSettingLaunchAction(
    private val viewModel: MeTabSettingViewModel,
    private val activity: Activity,
    private val locationRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(MeTabSettingEvent.OnLocationSettingLaunch(false, false))
        openAppSettings(activity, locationRequestLauncher)
    }
}
