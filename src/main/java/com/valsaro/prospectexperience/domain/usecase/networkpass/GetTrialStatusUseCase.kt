package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.debug.shared.usecasae.GetDebugUseCase

/**
 * debug builds can use a stored debug msisdn instead of the one from the auth provider
 */
suspend fun getTMOTrialMsisdn(getDebugUseCase: GetDebugUseCase, provider: AuthServiceProvider): String? {
    if (getDebugUseCase.isDebugTrialMsisdnCheckEnabled()) {
        // While the debug check is enabled, a missing stored value gives an empty string instead
        // of null.
        return getDebugUseCase.debugLocalRepository.getString("network_pass_debug_msisdn") ?: ""
    }
    return provider.getAccessToken()
}
