package com.meldalio.tworld.metab.settings.meSettings

internal object OnEventErrorState : (MeTabSettingState) -> MeTabSettingState {
    /**
     * Keeps any previously loaded additionalMenuObj; only the loading flag and this fixed message
     * change.
     */
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        isDataLoading = false,
        errorMessage = "Something went wrong"
    )
}
