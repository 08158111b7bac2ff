/*
 * Pairs an optional IP address string with an optional MAC address string.
 */
package com.meldalio.tworld.routersdkinterface.domain.model

data class Address(val ip: String? = null, val mac: String?  = null)
