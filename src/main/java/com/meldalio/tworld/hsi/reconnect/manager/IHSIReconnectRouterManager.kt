/*
 * Entry point for starting a router reconnect and receiving its outcome.
 */
package com.meldalio.tworld.hsi.reconnect.manager

import com.meldalio.tworld.hsi.reconnect.result.IHSIReconnectRouterResult

interface IHSIReconnectRouterManager{
    fun startReconnect(routerUniqueId: String, result: IHSIReconnectRouterResult)
}
