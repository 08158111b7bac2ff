/*
 * Holds one device's details, which Gson fills from the JSON keys named in each field's
 * SerializedName annotation.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an absent key leaves it null; a null isUpgradeEligible means
 * unreported rather than false.
 */
data class SelfCareAccountDetailDeviceData(
    @field:SerializedName("serialNumber")
    val serialNumber: String? = null,
    @field:SerializedName("make")
    val make: String? = null,
    @field:SerializedName("model")
    val model: String? = null,
    @field:SerializedName("color")
    val color: String?= null,
    @field:SerializedName("capacity")
    val capacity: String? = null,
    @field:SerializedName("imageURL")
    val imageURL: String? = null,
    @field:SerializedName("isUpgradeEligible")
    val isUpgradeEligible: Boolean? = null,
    @field:SerializedName("deviceType")
    val deviceType: String? = null
)
