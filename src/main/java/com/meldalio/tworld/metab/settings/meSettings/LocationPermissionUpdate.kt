package com.meldalio.tworld.metab.settings.meSettings

/**
 * State reducer that reads the precise location permission through the view model's core utility
 * each time it is invoked and stores it in state.
 */
internal class LocationPermissionUpdate(private val viewModel: MeTabSettingViewModel) : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState {
        return state.copy(
            locationPermissionGranted = viewModel.coreUtility.isPreciseLocationPermissionGranted()
        )
    }
}
