/*
 * Lists every action and lifecycle signal the kids-watch settings screen can send. Because the
 * class is sealed, a handler can match on it exhaustively with a when expression. Some events
 * carry data such as a request, an Activity, a route with its row, or a watch that may be null;
 * the rest are singletons with no data.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature

import android.app.Activity
import com.meldalio.tworld.connect.kids_watch.setting.data.SettingsRowItem
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest

sealed class KidsSettingEvent {
    data class GetWatchInformation(val data: WatchInfoRequest) : KidsSettingEvent()
    object LoadWatchSettings : KidsSettingEvent()
    /**
     * The four analytics strings are the same for every instance; only the params map passed in
     * changes between sends.
     */
    class OnKidsSettingsEvent(val analyticsParams: Map<String, Any?>) : KidsSettingEvent() {
        val analyticsScreen = "Watch Settings Edit Profile"
        val analyticsEventType = "Button Click"
        val analyticsAction = "Edit"
        val analyticsLabel = "Child Profile"
    }
    data class ParentalControlsClick(val activity: Activity) : KidsSettingEvent()
    object LocationSettingClick : KidsSettingEvent()
    object SoundSettingClick : KidsSettingEvent()
    object OnPageLoadEvent : KidsSettingEvent()
    data class OnSettingItemClick(val route: String, val settingsRowItem: SettingsRowItem) : KidsSettingEvent()
    data class OpenProfileScreenFlow(val data: KidsWatch?) : KidsSettingEvent()
}
