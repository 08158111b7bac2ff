/*
 * Pairs a required router id with string coordinates and a status, which defaults to UNKNOWN when
 * not given.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus

data class ConnectHSIMapData(
    val routerUniqueId: String,
    val latitude: String = "",
    val longitude:String  ="",
    val routerStatus:RouterStatus = RouterStatus.UNKNOWN
)
