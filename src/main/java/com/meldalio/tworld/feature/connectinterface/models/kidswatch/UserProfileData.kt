/*
 * Pairs execution results with a profile; only the profile is reassignable.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class UserProfileData(
    val executionResults: ExecutionResults,
    var profile: Profile
)
