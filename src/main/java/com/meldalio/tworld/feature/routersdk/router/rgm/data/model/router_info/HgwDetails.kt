/*
 * Describes one gateway record that Gson builds from JSON by copying each key named in
 * @SerializedName onto the matching property. The record sits inside RGMRouterInfoResponse under
 * "hgwDetails". Every value except isStale is carried as text, including upTime, lastRefreshedAt,
 * gatewayTime, timeZoneOffsetSec, latitude and longitude, so a reader must parse them before doing
 * arithmetic or comparisons.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.data.model.router_info

import com.google.gson.annotations.SerializedName

/**
 * The default values apply only when Kotlin code calls this constructor directly. timeZone,
 * timeZoneOffsetSec, latitude and longitude have no defaults, so such callers must always pass
 * them.
 */
data class HgwDetails(
    @SerializedName("chServiceId")
    val chServiceId: String? = null,

    @SerializedName("iccid")
    val iccid: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("imei")
    val imei: String? = null,

    @SerializedName("imsi")
    val imsi: String? = null,

    @SerializedName("ipAddress")
    val ipAddress: String? = null,

    @SerializedName("isStale")
    val isStale: Boolean? = null,

    @SerializedName("lastRefreshedAt")
    val lastRefreshedAt: String? = null,

    @SerializedName("macAddress")
    val macAddress: String? = null,

    @SerializedName("manufacturer")
    val manufacturer: String? = null,

    @SerializedName("modelName")
    val modelName: String? = null,

    @SerializedName("msisdn")
    val msisdn: String? = null,

    @SerializedName("serialNumber")
    val serialNumber: String? = null,

    @SerializedName("softwareVersion")
    val softwareVersion: String? = null,

    @SerializedName("upTime")
    val upTime: String? = null,

    @SerializedName("timeZone")
    val timeZone: String,

    @SerializedName("timeZoneOffsetSec")
    val timeZoneOffsetSec: String,

    @SerializedName("gatewayTime")
    val gatewayTime: String? = null,

    @SerializedName("latitude")
    val latitude: String?,

    @SerializedName("longitude")
    val longitude: String?
)
