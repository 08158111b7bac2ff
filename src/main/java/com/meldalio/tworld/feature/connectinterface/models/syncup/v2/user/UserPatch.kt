/*
 * Holds separate JsonPatch lists for the user profile and the application profile.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import com.meldalio.tworld.feature.connectinterface.models.syncup.JsonPatch

data class UserPatch(
    val userProfile: List<JsonPatch>,
    val applicationProfile: List<JsonPatch>
)
