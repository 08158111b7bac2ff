/*
 * Callback contract for the outcome of a router reconnect: success or failure.
 */
package com.meldalio.tworld.hsi.reconnect.result

interface IHSIReconnectRouterResult {

    fun onReconnected()

    fun onReconnectFailed()

}
