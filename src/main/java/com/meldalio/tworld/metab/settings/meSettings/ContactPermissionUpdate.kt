package com.meldalio.tworld.metab.settings.meSettings

/**
 * State reducer that reads the contact permission through the view model's core utility each time
 * it is invoked and copies the result into state.
 */
internal class ContactPermissionUpdate(private val viewModel: MeTabSettingViewModel) : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState {
        return state.copy(
            contactPermissionGranted = viewModel.coreUtility.isContactPermissionGranted()
        )
    }
}
