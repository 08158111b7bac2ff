/*
 * Holds one immutable snapshot of the watch info screen: the loading, unpair, dialog and admin
 * flags, plus the nullable name, device id and watch data.
 */
package com.meldalio.tworld.connect.kids_watch.setting.info

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchData

data class KidsWatchInfoState(
    val loading: Boolean,
    val isDeviceUnPaired: Boolean,
    val thingMemberName: String?,
    val deviceId: String?,
    val watchInfoResponse: WatchData?,
    val showUnpairConfirmationDialog: Boolean,
    val isAdmin: Boolean
)
