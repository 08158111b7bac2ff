/*
 * Wraps the user profile as the profile section of the OTP request.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest

data class Profile(
    val userProfile: UserProfile
)
