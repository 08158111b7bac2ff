/*
 * Reports whether flags may be fetched: true for the three listed auth levels, false for any other
 * value.
 */
package com.valsaro.core.featureflags.domain.usecase

import javax.inject.Inject
import com.pelvimex.authenticator.AuthServiceProvider

internal class IsAllowedToGetFeatureFlagsUseCase @Inject constructor(
    private val authServiceProvider: AuthServiceProvider,
) {

    fun isAllowed(): Boolean {
        return when (authServiceProvider.getAuthLevel()) {
            "LOA1", "LOA2", "LOA3" -> true
            else -> false
        }
    }
}
