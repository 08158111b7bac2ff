/*
 * Reducer that sets loading to true, leaving all other state fields unchanged.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal object LogoutStartState : (MeTabSettingState) -> MeTabSettingState {
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = true
    )
}
