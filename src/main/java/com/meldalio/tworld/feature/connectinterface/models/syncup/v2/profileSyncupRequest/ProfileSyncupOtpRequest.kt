/*
 * Top-level request combining execution requests, the profile and a nullable MSISDN OTP.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest

data class ProfileSyncupOtpRequest(
    val executionRequests: ExecutionRequests,
    val profile: Profile,
    val msisdnOtp: String?
)
