/*
 * Handles a tap on a second-row menu item: it always sends an analytics event first, then a
 * deeplink event only when the item's deeplink is non-null.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem

class SecondRowItemClickAction(
    private val onEvent: (MeTabSettingEvent) -> Unit,
) : Function1<AdditionalMenuResponseItem, Unit> {
    override fun invoke(item: AdditionalMenuResponseItem) {
        onEvent(MeTabSettingEvent.OnAnalyticsEvent(item))
        item.deeplink?.let { deeplink ->
            onEvent(MeTabSettingEvent.OnDeeplinkClicked(deeplink))
        }
    }
}
