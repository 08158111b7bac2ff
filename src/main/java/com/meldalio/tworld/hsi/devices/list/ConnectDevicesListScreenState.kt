package com.meldalio.tworld.hsi.devices.list

import com.meldalio.tworld.routersdkinterface.domain.model.Network

/**
 * Immutable screen state; callers derive updated states with copy(), and networkToShare may be
 * null.
 */
data class ConnectDevicesListScreenState(
    val networkToShare: Network?
)
