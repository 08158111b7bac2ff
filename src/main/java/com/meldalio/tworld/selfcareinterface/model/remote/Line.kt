/*
 * Gson model of one line in a line-detail reply, nesting device, finance, status, contact and rate
 * plan objects. Every field is nullable and defaults to null, so a key missing from the JSON
 * leaves its property null.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * The property deviceFinance is filled from the JSON key deviceFinances, because the annotation
 * fixes the key regardless of the property name.
 */
data class Line(
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("linePlatform") val linePlatform: String? = null,
    @SerializedName("lineClassification") val lineClassification : String? = null,
    @SerializedName("deviceClassification") val deviceClassification : String? = null,
    @SerializedName("pairedWithPhoneNumber") val pairedWithPhoneNumber : String? = null,
    @SerializedName("serviceStartDate") val serviceStartDate: String? = null,
    @SerializedName("deviceDetails") val deviceDetails: SelfCareAccountDetailDeviceData? = null,
    @SerializedName("activeEipIndicator") val activeEipIndicator : Boolean? = null,
    @SerializedName("deviceFinances") val deviceFinance: List<DeviceFinance>? = null,
    @SerializedName("status") val status: Status? = null,
    @SerializedName("contact") val contact: SelfCareAccountDetailContactData? = null,
    @SerializedName("ratePlan") val ratePlan: RatePlan? = null
)
