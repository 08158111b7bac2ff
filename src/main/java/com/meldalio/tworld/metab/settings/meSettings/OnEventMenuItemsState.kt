package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse

internal class OnEventMenuItemsState(
    private val response: AdditionalMenuResponse
) : (MeTabSettingState) -> MeTabSettingState {
    /**
     * Clears error so a message left by an earlier failure does not stay after a successful
     * load.
     */
    override fun invoke(state: MeTabSettingState): MeTabSettingState = state.copy(
        menuItems = response,
        loading = false,
        error = null
    )
}
