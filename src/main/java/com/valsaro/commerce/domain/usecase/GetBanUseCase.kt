package com.valsaro.commerce.domain.usecase

import com.pelvimex.authenticator.AuthServiceProvider
import javax.inject.Inject

class GetBanUseCase @Inject constructor(
    private val authenticatorServiceProvider: AuthServiceProvider
) {
    /**
     * The primary billing account of the signed-in user's stored profile, or null when any level
     * of the profile is missing.
     */
    fun getBan(): String? =
        authenticatorServiceProvider.getStoredUserProfile()?.profile?.userProfile?.primaryBillingAccountCode
}
