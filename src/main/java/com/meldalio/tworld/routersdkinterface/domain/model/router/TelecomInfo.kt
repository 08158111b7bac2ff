/*
 * Holds four nullable strings that default to null, so TelecomInfo() builds an all-empty value.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

data class TelecomInfo(
    val msisdn: String? = null,
    val imei: String? = null,
    val imsi: String? = null,
    val iccid: String? = null
)
