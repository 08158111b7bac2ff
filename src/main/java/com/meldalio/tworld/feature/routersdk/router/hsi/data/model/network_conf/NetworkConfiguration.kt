/*
 * Maps one local HSI API response into SSIDs, per-band radio settings and band steering.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_conf

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.base.HSILocalApiResponseBaseModel

/**
 * JSON keys such as "5.0ghz" are not valid Kotlin names, so each band is bound through
 * SerializedName.
 */
data class NetworkConfiguration(

    @SerializedName("ssids")
    val ssids: List<Ssid>? = null,

    @SerializedName("5.0ghz")
    val bandInfo5Ghz: BandInfo? = null,

    @SerializedName("2.4ghz")
    val bandInfo24Ghz: BandInfo? = null,

    @SerializedName("bandSteering")
    val bandSteering: BandSteering? = null

) : HSILocalApiResponseBaseModel()
