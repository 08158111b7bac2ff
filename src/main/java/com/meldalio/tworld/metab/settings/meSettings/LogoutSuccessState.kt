/*
 * Reducer for a completed logout that stops loading and marks the user as not authenticated.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal object LogoutSuccessState : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = false,
        isUserAuthenticated = false
    )
}
