package com.meldalio.tworld.metab.settings.meSettings

/**
 * State reducer that copies the event's show flag into launchSetting and rereads the precise
 * location permission; the event must be OnLocationSettingLaunch, or the cast throws
 * ClassCastException.
 */
internal class LocationSettingLaunchUpdate(
    private val event: MeTabSettingEvent,
    private val viewModel: MeTabSettingViewModel
) : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState {
        return state.copy(
            launchSetting = (event as MeTabSettingEvent.OnLocationSettingLaunch).show,
            locationPermissionGranted = viewModel.coreUtility.isPreciseLocationPermissionGranted()
        )
    }
}
