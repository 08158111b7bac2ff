package com.pelvimex.authenticator.model

/**
 * ASDK user profile: the IAM profile and its extended lines.
 */
data class ASDKUserProfile(
    val iamProfile: Profile?,
    val extendedLines: List<ExtendedLine>?
)
