/*
 * Only reports a contact setting launch with false; nothing is opened or logged.
 */
package com.meldalio.tworld.metab.settings.meSettings

class ContactSettingOffAction(
    private val viewModel: MeTabSettingViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(MeTabSettingEvent.OnContactSettingLaunch(false))
    }
}
