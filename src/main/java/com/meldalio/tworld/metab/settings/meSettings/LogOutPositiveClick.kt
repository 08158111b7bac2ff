package com.meldalio.tworld.metab.settings.meSettings

import timber.log.Timber

/**
 * Confirm-button callback for the logout dialog: it writes a debug log, then logs out with the
 * stored event, which must be OnLogOut.
 */
internal class LogOutPositiveClick(
    private val viewModel: MeTabSettingViewModel,
    private val event: MeTabSettingEvent
) : () -> Unit {
    override fun invoke() {
        Timber.tag("LP-SDK")
        Timber.d("positiveButtonFunction")
        viewModel.logout(event as MeTabSettingEvent.OnLogOut)
    }
}
