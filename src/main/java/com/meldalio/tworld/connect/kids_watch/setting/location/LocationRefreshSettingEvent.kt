/*
 * Lists the events passed to onEvent: OnPageLoad and OnBackPress come from the screen's
 * composition effects, LocationSettingUpdate carries a tapped option, and GetLocationSettings
 * carries an interval response.
 */
package com.meldalio.tworld.connect.kids_watch.setting.location

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.locationhistory.LocationRefreshUI

sealed class LocationRefreshSettingEvent {
    object OnBackPress : LocationRefreshSettingEvent()
    object OnPageLoad : LocationRefreshSettingEvent()
    data class GetLocationSettings(val data : LocationRefreshIntervalResponse) : LocationRefreshSettingEvent()
    data class LocationSettingUpdate(val data : LocationRefreshUI) : LocationRefreshSettingEvent()
}
