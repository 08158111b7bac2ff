/*
 * Holds one tag-to-device association record. Every constructor property carries Gson's @Expose,
 * so Gson reads and writes it when it honours that annotation. @Parcelize builds the Parcelable
 * code from the same properties, so an instance can travel in Intents and Bundles. Only id,
 * hardwareId, status and deleteReason are non-null. Dates stay as raw strings and are not parsed
 * here.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceLineStatus
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceOnboardingStatus
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LostModeData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.SsidPatchData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.TagSensorData

import kotlinx.android.parcel.Parcelize

/**
 * Each use draws a deprecation warning that points to ThingDevice. latestSensors and lostModeData
 * are var, so reassigning them changes equals and hashCode, which matters while an instance sits
 * in a hash-based set or map.
 */
@Deprecated(message = "not used anymore, consider using ThingDevice")
@Parcelize
data class TagDeviceAssociation(
    @Expose val id                                 : String,
    @Expose val hardwareId                         : String,
    @Expose val status                             : String,
    @Expose val deleteReason                       : String,
    @Expose val networkSsids                       : List<SsidPatchData>?,
    @Expose val ratePlan                           : String?,
    @Expose val onboardingStatus                   : DeviceOnboardingStatus?,
    @Expose val product                            : String?,
    @Expose val model                              : String?,
    @Expose val onboardingCreatedDateTime          : String?,
    @Expose val onboardingUpdateDateTime           : String?,
    @Expose val userId                             : String?,
    @Expose val msisdn                             : String?,
    @Expose val lineStatus                         : DeviceLineStatus?,
    @Expose val onboardingFailureReason            : String?,
    @Expose val onboardingMethod                   : String?,
    @Expose val lastCommunicationDateTime          : String?,
    @Expose val offline                            : Boolean?,
    @Expose val softwareWifiVersion                : String?,
    @Expose val softwareWifiVersionUpdatedDateTime : String?,
    @Expose var latestSensors                      : TagSensorData?,
    @Expose var lostModeData                       : LostModeData?,
) : Parcelable
