package com.meldalio.tworld.metab.settings.meSettings

/**
 * State reducer that copies the event's show flag into launchContactSetting and rereads the
 * contact permission; the event must be OnContactSettingLaunch, or the cast throws
 * ClassCastException.
 */
internal class ContactSettingLaunchUpdate(
    private val event: MeTabSettingEvent,
    private val viewModel: MeTabSettingViewModel
) : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState {
        return state.copy(
            launchContactSetting = (event as MeTabSettingEvent.OnContactSettingLaunch).show,
            contactPermissionGranted = viewModel.coreUtility.isContactPermissionGranted()
        )
    }
}
