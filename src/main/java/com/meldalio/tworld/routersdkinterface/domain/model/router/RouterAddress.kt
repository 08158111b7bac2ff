/*
 * Pairs IP and MAC address strings, each null unless supplied.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

data class RouterAddress(
    val ipAddress: String? = null,
    val macAddress: String? = null,
)
