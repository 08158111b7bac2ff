package com.meldalio.tworld.connect.kids_watch.profile

/**
 * Reference to ProfileSettingsViewModel.onEvent as a (ProfileSettingEvent) -> Unit function.
 */
internal class ProfileSettingsScreen3_1_3(
    private val receiver: ProfileSettingsViewModel
) : Function1<ProfileSettingEvent, Unit> {

    /**
     * Forwards each event unchanged, so callers need only a plain function.
     */
    override fun invoke(event: ProfileSettingEvent) {
        receiver.onEvent(event)
    }
}
