/*
 * Reducer for a failed logout that stops loading and keeps the user marked authenticated.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal object LogoutFailureState : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = false,
        isUserAuthenticated = true
    )
}
