/*
 * Holds one device record together with UI getters that depend only on its own fields. Gson reads
 * the four date fields through ISO8601DateAdapter, and the record can be passed between Android
 * components as a Parcelable. The getters turn offlineReason into an icon and a status text, and
 * turn trackingModeData into a live-tracking flag.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.R
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.DeleteReason
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.SensorData

import java.util.Date

import kotlinx.android.parcel.Parcelize

/**
 * Only the constructor properties are parcelled; the getters below have no fields, so they are
 * recomputed after unparcelling.
 */
@Parcelize
data class Device(
    val id: String,
    val hardwareId: String,
    val status: Device.Status,
    val deleteReason: DeleteReason?,
    val networkSsids: List<SsidPatchData>,
    val ratePlan: String?,
    val onboardingStatus: DeviceOnboardingStatus,
    val product: Product,
    val model: DeviceModelType,
    @JsonAdapter(ISO8601DateAdapter::class) val onboardingCreatedDateTime: Date,
    @JsonAdapter(ISO8601DateAdapter::class) val onboardingUpdateDateTime: Date,
    val userId: String,
    val msisdn: String?,
    val lineStatus: DeviceLineStatus?,
    val onboardingFailureReason: String?,
    val onboardingMethod: OnboardingMethod?,
    @JsonAdapter(ISO8601DateAdapter::class) val lastCommunicationDateTime: Date?,
    val offline: Boolean,
    val offlineReason: OfflineReason?,
    val softwareWifiVersion: String,
    @JsonAdapter(ISO8601DateAdapter::class) val softwareWifiVersionUpdatedDateTime: Date?,
    val iccid: String?,
    val latestSensors: SensorData?,
    val lostModeData: LostModeData?,
    val trackingModeData: TrackingModeData?
) : Parcelable {
    /**
     * Status is separate from offline, so a device can be both ACTIVE and offline.
     */
    enum class Status {
        ACTIVE,
        INACTIVE,
        DELETED
    }

    /**
     * The icon is the same for every device; whether to show it comes from isLiveTracking.
     */
    @get:DrawableRes
    val liveTrackingIcon: Int
        get() = R.drawable.ic_m_live_tracking

    /**
     * Returns false when trackingModeData is null, because the safe call makes the comparison null
     * == LIVE.
     */
    val isLiveTracking
        get() = trackingModeData?.trackingMode == TrackingModeData.TrackingMode.LIVE

    /**
     * Returns null both when offlineReason is null and for THERMAL, so a thermal-offline watch has
     * status text but no icon.
     */
    @get:DrawableRes
    val watchOfflineIcon: Int?
        get() = when (offlineReason) {
            OfflineReason.MANUAL -> R.drawable.ic_m_infoyellow
            OfflineReason.SYSTEM -> R.drawable.ic_m_watchoff
            OfflineReason.NO_COMMUNICATION -> R.drawable.ic_m_contactsupport
            OfflineReason.AIRPLANE_MODE -> R.drawable.ic_m_inflightmode
            else -> null
        }

    /**
     * A null offlineReason falls back to the no-communication text. For example, a device with
     * offline false and no reason still gets that text, so callers should check offline first.
     */
    @get:StringRes
    val textWatchStatus: Int
        get() = when (offlineReason) {
            OfflineReason.MANUAL -> R.string.watch_content_manual_offline
            OfflineReason.SYSTEM -> R.string.watch_content_system_offline
            OfflineReason.NO_COMMUNICATION -> R.string.watch_content_no_communication
            OfflineReason.AIRPLANE_MODE -> R.string.watch_content_flight_mode
            OfflineReason.THERMAL -> R.string.watch_content_manual_offline_thermal
            else -> R.string.watch_content_no_communication
        }

    /**
     * Returns the same icon for every device.
     */
    @get:DrawableRes
    val schoolModeIcon: Int
        get() = R.drawable.ic_m_sc
}
