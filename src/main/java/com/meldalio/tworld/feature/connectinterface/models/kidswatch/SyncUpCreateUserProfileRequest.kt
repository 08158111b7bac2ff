/*
 * Describes the JSON body for creating or syncing a user profile, as nested data classes that Gson
 * maps field by field. The root holds a ProfileList, an OTP string and an ExecutionRequests. The
 * ProfileList then branches into privacy, user, application and service profiles. Only
 * ProfileStatus renames its keys through SerializedName; every other field is written under its
 * property name. The classes keep no shared state apart from the companion object in
 * ExecutionRequests.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SyncUpCreateUserProfileRequest(
    var profile: ProfileList,
    val msisdnOtp: String,
    var executionRequests: ExecutionResults.ExecutionRequests
) {
    data class ExecutionResults(
        var status: String? = null,
        var executionScope: ExecutionScope? = null,
        var executionRequests: ExecutionRequests? = null,
    ) {
        data class ExecutionScope(
            var product: String? = null,
            var subProduct: String? = null,
        )

        /**
         * The only per-instance field is profileStatus; the companion values below are not carried
         * by any particular request.
         */
        data class ExecutionRequests(

            var profileStatus: ProfileStatus? = null,

            ) {

            /**
             * These properties belong to the class rather than to an instance, so a write through
             * one caller is seen by every other caller. Gson, with its default settings, skips
             * static fields, so they do not appear in the serialized request. syncUP starts as
             * false, not null.
             */
            companion object {
                var iAM: String? = null
                var tuesdays: String? = null
                var syncUP: Boolean? = false
            }
        }

        /**
         * Gson writes these fields under the upper-case keys given, for example tuesdays as
         * "TUESDAY". A default instance still carries syncUP = false, so that key is emitted,
         * while the two null strings are left out under Gson's default null handling.
         */
        data class ProfileStatus(
            @SerializedName("TUESDAY")
            var tuesdays: String?=null,
            @SerializedName("SYNCUP")
            var syncUP: Boolean?=false,
            @SerializedName("IAM")
            var iAM: String?=null,
        )
    }

    /**
     * privacyProfile and serviceProfile have no default and must be passed in; userProfile and
     * applicationProfile may stay null.
     */
    data class ProfileList(
        var privacyProfile: List<PrivacyProfile>,
        var userProfile: UserProfile?=null,
        var applicationProfile: ArrayList<ApplicationProfile>?=null,
        var serviceProfile: ServiceProfile
    ) {

        data class PrivacyProfile(
            val privacyProfileDetails: List<PrivacyProfileDetail>,
            var privacyProfileScope: String?,
            var privacyProfileType: String?,
        ) {
            data class PrivacyProfileDetail(
                var category: String?,
                var type: String?,
                var version: Int?,
                var status: String?,
                var mandatory: Boolean?,
            )
        }

        /**
         * firstName and lastName default to "" rather than null, so a default UserProfile still
         * sends both name keys, while its null fields are left out. The Date fields use whatever
         * date format the Gson instance is configured with.
         */
        data class UserProfile(
            var userID: String?= null,
            var participantKey: String? = null,
            var msisdn: String? = null,
            var accessType: String? = null,
            var firstName: String? = "",
            var lastName: String? = "",
            var mob: Int? = null,
            var dob: Int? = null,
            var email: String? = null,
            var registeredMSISDN: String? = null,
            var countryCode: String? = null,
            var avatarUrl: String? = null,
            var locale: Locale? = null,
            var createdDateTime: Date? = null,
            var modifiedDateTime: Date? = null,
            var communicationMsisdn: String? = null,
            var unionToken: String? = null,
        )

        /**
         * locationPermissions is typed Any?, so Gson serializes it according to the runtime type
         * of whatever object is stored there.
         */
        data class Preferences(
            var downloadSpeed: String?=null,
            var tLifeNewsLetterSubscribed: String? = null,
            var locationPermissions: Any? = null,
            var notificationPrefrences: NotificationPrefrences? = null
        )

        data class Location(
            var longitude: String?,
            var latitude: String?
        )

        /**
         * Every flag defaults to true, so an instance built with no arguments turns on all
         * notification types.
         */
        data class NotificationPrefrences(
            var pushNotificationsEnabled: Boolean = true,
            var smsNotificationsEnabled: Boolean = true,
            var emailNotificationsEnabled: Boolean = true,
            var safeZonePushNotificationsEnabled: Boolean = true,
            var batteryLevelPushNotificationsEnabled: Boolean = true,
            var deviceOfflinePushNotificationsEnabled: Boolean = true,
            var emergencyPushNotificationsEnabled: Boolean = true,
            var devicePowerPushNotificationsEnabled: Boolean = true,
            var firmwareMultimediaUpdatePushNotificationsEnabled: Boolean = true,
            var deviceOnOffBodyPushNotificationsEnabled: Boolean = true,
            var activityGoalCompletedPushNotificationsEnabled: Boolean = true,
            var taskCompletionPushNotificationsEnabled: Boolean = true,
            var deviceAirplaneModePushNotificationsEnabled: Boolean = true,
            var silentModePushNotificationEnabled: Boolean = true,
            var phoneLocationGeofencePushNotificationEnabled: Boolean = true,
            var phoneLocationGroupUpdatesPushNotificationEnabled: Boolean = true,
            var phoneLocationSosEventsPushNotificationEnabled: Boolean = true,
            var phoneLocationDataSharingSettingsPushNotificationEnabled: Boolean = true,
        )

        data class ApplicationProfile(
            var preferencesScope: String?=null,
            var preferenceType: String?=null,
            var preferences: Preferences
        )

        data class ServiceProfile(
            var associatedLines: ArrayList<AssociatedLine>?=null,
        )
    }
}
