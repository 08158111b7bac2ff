/*
 * Reacts to the contact settings screen returning: the result is not read, so OnContactEnabled
 * always follows.
 */
package com.meldalio.tworld.metab.settings.meSettings

import androidx.activity.result.ActivityResult

class ContactRequestResultHandler(
    private val viewModel: MeTabSettingViewModel
) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        viewModel.onEvent(MeTabSettingEvent.OnContactEnabled)
    }
}
