/*
 * Immutable gateway info screen state: device identifiers stay null until set, alongside loading
 * and error flags and an error image value.
 */
package com.meldalio.tworld.hsi.more.gateway_info

data class HSIGatewayInfoScreenState(
    val modelName: String? = null,
    val modelNumber: String? = null,
    val firmwareVersion: String? = null,
    val imei: String? = null,
    val iccid: String? = null,
    val imsi: String? = null,
    val msisdn: String? = null,
    val isLoading: Boolean = false,
    val isErrorFaced: Boolean = false,
    val errorIllustration: Int = 2131234970,
)
