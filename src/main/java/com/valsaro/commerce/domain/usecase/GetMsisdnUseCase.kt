/*
 * Returns a phone number through a plain synchronous call, reading the product repository first
 * and the auth service's stored profile second.
 */
package com.valsaro.commerce.domain.usecase

import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import javax.inject.Inject

class GetMsisdnUseCase @Inject constructor(
    private val authenticatorServiceProvider: AuthServiceProvider,
    private val commerceProductRepository: CommerceProductRepository
) {
    fun getMsisdn(): String? {

        val msisnList = commerceProductRepository.getPhoneNumber()

        // Falls back to the signed-in user's profile only when the repository has no value
        if (msisnList == null) {
            // A null at any step of this chain makes the method return null.
            val profile = authenticatorServiceProvider.getStoredUserProfile()?.profile?.userProfile
            return profile?.msisdn

        }

        // Only null triggers the fallback, so an empty string from the repository is returned as
        // is.
        return msisnList

    }
}
