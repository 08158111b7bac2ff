/*
 * Lists the actions the watch info screen can raise. Objects stand for taps and page load, which
 * carry no data. The data classes carry a nullable device id or a watch info request.
 */
package com.meldalio.tworld.connect.kids_watch.setting.info

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest

sealed class KidsWatchInfoEvent {
    object OnBackClick : KidsWatchInfoEvent()
    object OnPageLoadEvent : KidsWatchInfoEvent()
    object OnFirmwareInfoClick : KidsWatchInfoEvent()
    object OnFirmwareInfoClose : KidsWatchInfoEvent()
    object AlertDialogCancelButtonClicked : KidsWatchInfoEvent()
    object OnUnpairButtonClicked : KidsWatchInfoEvent()

    /**
     * The device id is nullable, so the handler must cope with there being no device.
     */
    data class OnUnpairConfirmButtonClicked( val deviceId: String?,) : KidsWatchInfoEvent()
    data class GetWatchInformation(val data: WatchInfoRequest) : KidsWatchInfoEvent()
}
