package com.pelvimex.userprofileinterface.model

/**
 *  User profile data
 */
data class UserProfileData(
    val executionResults: ExecutionResults,
    var profile: Profile
)
