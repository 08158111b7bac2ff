/*
 * Carries the communication MSISDN, which may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest

data class UserProfile(
    val communicationMsisdn: String?
)
