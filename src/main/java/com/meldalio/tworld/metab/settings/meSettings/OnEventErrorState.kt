package com.meldalio.tworld.metab.settings.meSettings

internal object OnEventErrorState : (MeTabSettingState) -> MeTabSettingState {
    /**
     * Keeps any previously loaded menuItems; only the loading flag and this fixed message
     * change.
     */
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        loading = false,
        error = "Something went wrong"
    )
}
