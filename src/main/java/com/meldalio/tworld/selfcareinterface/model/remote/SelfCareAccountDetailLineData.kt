/*
 * Describes one account line parsed by Gson from JSON, holding string attributes and the nested
 * contact, ratePlan and deviceDetails objects, which Gson builds from their own JSON objects.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * All properties default to null, so any absent key or nested object stays null and must be
 * null-checked before use.
 */
data class SelfCareAccountDetailLineData(
    @field:SerializedName("role")
    val role: String? = null,
    @field:SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @field:SerializedName("serviceStartDate")
    val serviceStartDate: String? = null,
    @field:SerializedName("linePlatform")
    val linePlatform: String? = null,
    @field:SerializedName("lineClassification")
    val lineClassification: String? = null,
    @field:SerializedName("deviceClassification")
    val deviceClassification: String? = null,
    @field:SerializedName("contact")
    val contact: SelfCareAccountDetailContactData? = null,
    @field:SerializedName("ratePlan")
    val ratePlan: SelfCareAccountDetailRatePlanData? = null,
    @field:SerializedName("deviceDetails")
    val deviceDetails: SelfCareAccountDetailDeviceData? = null,
    @field:SerializedName("activeEipIndicator")
    val activeEipIndicator: Boolean? = null
)
