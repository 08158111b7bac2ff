/*
 * Sends a launch event with both flags false, then opens the app settings through the contact
 * launcher, without checking the current permission or logging analytics.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class ContactSettingLaunchAction(
    private val viewModel: MeTabSettingViewModel,
    private val activity: Activity,
    private val contactRequestLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(MeTabSettingEvent.OnContactSettingLaunch(false, false))
        openAppSettings(activity, contactRequestLauncher)
    }
}
