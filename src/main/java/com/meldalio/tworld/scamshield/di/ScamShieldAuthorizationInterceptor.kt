/*
 * Adds fixed headers and the user's MSISDN to every outgoing request on the client it is attached
 * to. The number is read from the auth profile on each request, so a profile change shows up on
 * the next call.
 */
package com.meldalio.tworld.scamshield.di

import com.pelvimex.authenticator.AuthServiceProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the version, source and MSISDN headers to every request. */
class ScamShieldAuthorizationInterceptor(
    private val authServiceProvider: AuthServiceProvider,
) : Interceptor {
    /**
     * header() replaces any existing value with the same name, and the MSISDN header is "1"
     * followed by the profile number, or just "1" when no number is found.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newBuilder =
            originalRequest
                .newBuilder()
                .header("x-version", "1")
                .header("x-fo-source", "123")
                .header("x-sit", "hwjhwe")
                .header("x-client-version", "5.4.0.3607")
                .header("x-msisdn", "1"+getMsisdnFromProfile(authServiceProvider))

        return chain.proceed(newBuilder.build())
    }

    /**
     * Returns the first non-empty value of communicationMsisdn, msisdn and registeredMSISDN, in
     * that order, and returns "" if the profile or any level of it is null.
     */
    private fun getMsisdnFromProfile(authServiceProvider: AuthServiceProvider): String {
        val userProfile = authServiceProvider.getUserProfile()
        return when {
            !userProfile?.profile?.userProfile?.communicationMsisdn.isNullOrEmpty() -> userProfile?.profile?.userProfile?.communicationMsisdn ?: ""
            !userProfile?.profile?.userProfile?.msisdn.isNullOrEmpty() -> userProfile?.profile?.userProfile?.msisdn ?: ""
            !userProfile?.profile?.userProfile?.registeredMSISDN.isNullOrEmpty() -> userProfile?.profile?.userProfile?.registeredMSISDN ?: ""
            else -> ""
        }
    }
}
