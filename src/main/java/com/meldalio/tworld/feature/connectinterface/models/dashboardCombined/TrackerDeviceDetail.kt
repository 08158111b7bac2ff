/*
 * Holds one parcelable snapshot of a tracker device for the dashboard, combining its identity,
 * location, battery, connectivity, tracking-rate settings, sensors, sharing, SOS and address data.
 * The Parcelize plugin builds the Parcelable code from the constructor properties, so the whole
 * snapshot can travel in Android bundles and intents. Two nested enums describe update progress
 * and live-tracking status.
 */
package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.feature.connectinterface.models.syncup.AlternateUser
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceOnboardingStatus
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.OfflineReason
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackingModeData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.DeviceSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.TemperatureSensor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.TrackerCoppa
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.LocationHistory
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Preferences
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.SosMode
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Tracker
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * Only id, locationRateProfile, lufUpdateState, isSharedTracker, isOffline, isInMotion and
 * isMotionTriggered are non-null; every other property may be null. Only quickTrackingModeEnabled,
 * backoffDuration, alternateUser and trackerCoppa have defaults, so callers must pass all other
 * arguments. Being a data class, equals and hashCode use every constructor property, so changing a
 * var after putting the object in a hash set or map key changes its hash. Each property type must
 * be one that Parcelize can write, or the class fails to compile.
 */
@Parcelize
data class TrackerDeviceDetail(
    var avatarUrl: String?,
    var localAvatarImageName: String?,
    var id: String,
    var deviceId: String?,
    var hardwareId: String?,
    var imei: String?,
    var name: String?,
    var type: String?,
    var performanceLevel: Int?,
    var updatedTime: Date?,
    var lastUpdatedTime: String?,
    var lastSyncTime: String?,
    var locationData: LocationSensor?,
    var battery: Int?,
    var geofences: List<GeofenceResponse>?,
    val onboardingStatus: DeviceOnboardingStatus?,
    val isOffline: Boolean,
    val offlineReason: OfflineReason?,
    val trackerOfflineReason: Boolean?,
    var updateDate: Date?,
    var locationRateProfile: Tracker.LocationRateProfile,
    var locationRateType: Tracker.LocationRateType?,
    var locationRateValueInSeconds: Long?,
    var isTackerDeviceProfileSetUpCompleted: Boolean?,
    var trackingModeData: TrackingModeData?,
    var currentDevice: DeviceSensor?,
    var lufUpdateState: LUFUpdateState,
    var preferences: Preferences?,
    var locationHistory: LocationHistory?,
    var isSharedTracker: Boolean,
    var temperature: TemperatureSensor?,
    var quickTrackingModeEnabled: Boolean? = null,
    var backoffDuration: Int? = null,
    val isQuickTrackingModeEnabled: Boolean?,
    val isInMotion: Boolean,
    val isMotionTriggered: Boolean,
    var isSOSEnabled: SosMode?,
    var alternateUser: AlternateUser? = null,
    var trackerCoppa: TrackerCoppa? = null,
    var model: String?,
    var iccid: String?,
    val location: LatLng?,
    val radius: Double?,
    var address: String?
) : Parcelable {

    /**
     * Updating the state of the LUF
     */
    enum class LUFUpdateState {
        /**
         * Ordinals follow declaration order, so INACTIVE is 0, ACTIVE is 1 and COMPLETED is 2, and
         * reordering these entries changes any ordinal or compareTo result.
         */
        INACTIVE,

        ACTIVE,

        COMPLETED,
    }

    // Declaration order gives DISABLED ordinal 0, WAITING 1 and ENABLED 2, which ordinal and
    // compareTo follow.
    enum class LiveTrackingState {
        DISABLED,

        WAITING,

        ENABLED,
    }
}
