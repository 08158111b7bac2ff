/*
 * Relative paths plus header names and fixed values that ProfileApiService plugs into its Retrofit
 * annotations.
 */
package com.pelvimex.userprofile.api

/**
 * The constants are compile-time values, which Retrofit annotations require.
 */
class ProfileApiEndPoints {
    companion object {
        /*This end point to fetch the userprofile info*/
        const val Profile = "profile/auth/fetch/profile"
        /**
         * Shared by updateProfile and updateNotificationSettings, which differ only in body and
         * response types.
         */
        const val updateProfile = "profile/auth/update/profile"

        /*This endpoint to update the profile consent*/
        const val USER_PROFILE_CONSENT_UPDATE = "profile/auth/vasp/consent/update"
        /**
         * Called with POST, like the update path, even though it reads data.
         */
        const val USER_PROFILE_CONSENT_FETCH = "profile/auth/vasp/consent/get"

        const val fetchApplicationProfile = "profile/auth/fetch/profile/applicationProfile"

        const val PARTNER_ID = "partnerId"
        const val PARTNER_ID_71 = "71"
        const val CHANNEL = "channel"
        const val CHANNEL_TLIFE = "Tlife"
        const val NETWORK_LTE = "LTE"
        const val NETWORK = "network"
        const val INCLUDE_DEPENDENT_PREF_CHANGES = "includeDependentPrefChanges"
        const val CONSENT_SOURCE = "source"
        const val CONSENT_SOURCE_AUTHENTICATED = "authenticated"
        const val SCREEN_SHOWED_TO_USER = "screenShowedToUser"
        const val SCREEN_SHOWED_TO_USER_TRUE = "true"
        const val INCLUDE_DEPENDENT_PREF_CHANGES_FALSE = "false"
        const val CORRELATION_ID = "x-correlation-id"
        const val X_USER_MSISDN = "x-user-msisdn"

    }
}
