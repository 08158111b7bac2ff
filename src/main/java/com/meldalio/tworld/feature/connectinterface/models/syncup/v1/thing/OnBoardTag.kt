package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import com.google.gson.annotations.Expose
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.TagDeviceLinkOperation
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

/**
 * onBoard request for tag devices
 */
@Deprecated("")
data class OnBoardTag(
        @Expose var id: String?,
        @Expose var name: String?,
        @Expose var thingType: String = "TRACKER",
        @Expose var status: String?,
        @Expose var safezone: Boolean?,
        @Expose var notes: String?,
        @Expose var localAvatarImageName: String?,
        @Expose var thingTypeDisplayName: String?,
        @Expose var deviceLinkOperation: TagDeviceLinkOperation,
        @Expose var currentDevice: TagDeviceAssociation?,
        @Expose var deviceHistory: List<TagDeviceAssociation>?,
        @Expose var avatarUrl: String?,
        @Expose var createdDateTime: String?,
        @Expose var modifiedDateTime: String?,
        @Expose var trackerType: String?,
        @Expose var geofences: List<GeofenceResponse>?,
        @Expose var locationRateProfile: String = "PREDEFINED",
        @Expose var locationRateType: String?,
        @Expose var locationRateValueInSeconds: Long?
)
