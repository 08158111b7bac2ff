/*
 * Data model for a user profile update request, built as nested data classes: privacy consents,
 * optional identity fields, an optional OTP and execution requests. Properties are mutable and
 * mostly nullable with defaults, so callers can build a partial request and fill it in later. Only
 * ProfileStatus carries Gson @SerializedName annotations, so only its fields use different JSON
 * keys. All other properties serialize under their Kotlin names.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

import com.google.gson.annotations.SerializedName

/**
 * The profile and executionRequests have no defaults and must be supplied. The msisdnOtp value may
 * be null.
 */
data class SyncUpUpdateUserProfileRequest(
        var profile: ProfileList,
        var msisdnOtp: String?,
        var executionRequests: ExecutionResults.ExecutionRequests
) {
    /**
     * The privacyProfile list is required but may be empty. The userProfile defaults to null.
     */
    data class ProfileList(
            var privacyProfile: List<PrivacyProfile>,
            var userProfile: UserProfile? = null
    ) {
        data class Location(
                var longitude: String?,
                var latitude: String?
        )

        data class UserProfile(
                var msisdn: String? = null,
                var countryCode: String? = null,
                var avatarUrl: String? = null,
                var communicationMsisdn: String? = null,
                var registeredMSISDN: String? = null
        )

        /**
         * The preferences property has no default, so an ApplicationProfile cannot be built
         * without a Preferences instance.
         */
        data class ApplicationProfile(
                var preferencesScope: String? = null,
                var preferenceType: String? = null,
                var preferences: Preferences
        )

        /**
         * The locationPermissions property is typed Any?, so it accepts any value, and its JSON
         * form depends on the runtime type it holds.
         */
        data class Preferences(
                var downloadSpeed: String? = null,
                var tLifeNewsLetterSubscribed: String? = null,
                var locationPermissions: Any? = null,
                var notificationPrefrences: NotificationPrefrences? = null
        )

        data class ServiceProfile(
                var associatedLines: ArrayList<AssociatedLine>? = null
        )

        /**
         * The privacyProfileDetails property is a val, so its list reference is fixed once
         * constructed, while scope and type stay reassignable.
         */
        data class PrivacyProfile(
                val privacyProfileDetails: List<PrivacyProfileDetail>,
                var privacyProfileScope: String?,
                var privacyProfileType: String?
        ) {
            data class PrivacyProfileDetail(
                    var category: String?,
                    var type: String?,
                    var version: Int?,
                    var status: String?,
                    var mandatory: Boolean?
            )
        }

        /**
         * Every flag defaults to true, so NotificationPrefrences() enables all notification types
         * until a field is set to false.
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
                var phoneLocationDataSharingSettingsPushNotificationEnabled: Boolean = true
        )
    }

    /**
     * The outer request uses only the nested ExecutionRequests type. The fields of
     * ExecutionResults itself all default to null.
     */
    data class ExecutionResults(
            var status: String? = null,
            var executionScope: ExecutionScope? = null,
            var executionRequests: ExecutionRequests? = null
    ) {
        data class ExecutionScope(
                var product: String? = null,
                var subProduct: String? = null
        )

        data class ExecutionRequests(
                var profileStatus: ProfileStatus? = null,
                var executionScope: ArrayList<ExecutionScope>? = null
        ) {
            /**
             * These vars belong to the class, not to any instance, so one value is shared by all
             * ExecutionRequests objects. They are separate from ProfileStatus fields that have the
             * same names.
             */
            companion object {
                var tuesdays: String? = null
                var syncUP: Boolean? = false
                var iAM: String? = null
            }
        }

        /**
         * Serialized keys are TUESDAY, SYNCUP and IAM. The syncUP field defaults to false rather
         * than null.
         */
        data class ProfileStatus(
                @SerializedName("TUESDAY")
                var tuesdays: String? = null,
                @SerializedName("SYNCUP")
                var syncUP: Boolean? = false,
                @SerializedName("IAM")
                var iAM: String? = null
        )
    }
}
