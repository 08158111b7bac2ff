/*
 * Sends the accept-guardian-invite request for the current user and acts on the result. On success
 * it navigates to the guardian invite accept graph. On an API error it reads a backend code from
 * the platform error message and routes to a matching error screen, then applies
 * AcceptGuardianInviteFinished. The success branch and other result kinds leave isLoading
 * unchanged. createUserProfileFlow launches it after AcceptGuardianInviteStarted has set
 * isLoading.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding

import com.meldalio.tworld.connect.navigation.ConnectInternalNavRoutes
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites.AcceptGuardianInviteRequest
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationBase

internal suspend fun CreateUserProfileViewModel.acceptGuardianInviteFlow(inviteId: String) {
    val userId = userId
    // A profile missing at any level gives an empty country code rather than failing.
    val countryCode: String = userProfileData?.profile?.userProfile?.countryCode ?: ""
    // A null userId is sent as an empty msisdn.
    val request =
        AcceptGuardianInviteRequest(
            msisdn = userId.orEmpty(),
            countryCode = countryCode,
        )
    when (val response = pairingInteractor.acceptGuardianInvite(inviteId, request)) {
        is NetworkResult.ApiError -> {
            val errorMessage: String? = response.error?.platformErrorMessage
            // If the message is null or empty, no error screen is chosen and only loading is
            // cleared.
            if (!errorMessage.isNullOrEmpty()) {
                // Check for specific backend error codes and route to appropriate error state.
                val errorCodes = errorMessage.split(",")
                // The message is split on commas, and the first segment that contains errorCodes
                // and has exactly two '=' signs decides the screen. For example,
                // "errorCodes=code=5036" splits into three parts, and the third part, "5036",
                // routes to INVITE_EXPIRED_ERROR.
                for (item in errorCodes) {
                    if (item.contains("errorCodes")) {
                        val finalArray = item.split("=")
                        if (finalArray.size == 3) {
                            val code = finalArray[2]
                            // Each check uses contains, so surrounding characters on the code
                            // still match, and the first matching branch wins.
                            when {
                                code.contains("5035") || code.contains("5037") || code.contains("5038") -> {
                                    navigateToErrorScreen("INVITE_NOT_FOUND_ERROR")
                                }
                                code.contains("5036") -> {
                                    // Expired: contains "5036"
                                    navigateToErrorScreen("INVITE_EXPIRED_ERROR")
                                }
                                code.contains("5039") -> {
                                    // Already redeemed: contains "5039"
                                    navigateToErrorScreen("INVITE_ALREADY_REDEEMED_ERROR")
                                }
                                code.contains("5040") -> {
                                    // Revoked: contains "5040"
                                    navigateToErrorScreen("INVITE_REVOKED_ERROR")
                                }
                                code.contains("5041") ||
                                code.contains("5042") ||
                                code.contains("5043") ||
                                code.contains("5044") -> {
                                    // Profile changed error: contains "5041", "5042", "5043" or 5044
                                    navigateToErrorScreen("INVITE_PROFILE_CHANGED_ERROR")
                                }
                                else -> {
                                    // General error
                                    navigateToErrorScreen("INVITE_GENERAL_ERROR")
                                }
                            }
                            // Stop after the first well-formed segment so that only one error
                            // screen is navigated to. Segments that do not split into exactly
                            // three parts are skipped.
                            break
                        }
                    }
                }
            }
            // This runs for every API error, whether or not an error screen was chosen.
            updateState { AcceptGuardianInviteFinished(it) }
        }
        is NetworkResult.Success -> {
            // Invite accepted, navigate to the guardian invite accept graph
            val guardianInfoCommand = NavigationBase.popUpToCurrentWithNavigate(
                ConnectInternalNavRoutes.GUARDIAN_INVITE_ACCEPT_GRAPH.route
            )
            mNavigationManager.dispatchCommand(guardianInfoCommand)
        }
        else -> { }
    }
}
