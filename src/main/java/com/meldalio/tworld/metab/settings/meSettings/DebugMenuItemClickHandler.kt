/*
 * Turns any custom-menu item click into MeTabSettingEvent.OnDebugClicked for onEvent; which item
 * was clicked is ignored.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

class DebugMenuItemClickHandler(
    private val onEvent: (MeTabSettingEvent) -> Unit
) : (AdditionalMenuResponseItem) -> Unit {
    override fun invoke(it: AdditionalMenuResponseItem) {
        onEvent(MeTabSettingEvent.OnDebugClicked)
    }
}
