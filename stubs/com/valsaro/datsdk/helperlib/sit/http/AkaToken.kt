// Stand-in for the SIM carrier-token helper's request and response models (3GPP authentication over
// HTTP), which are not in the tree: plain holders of the fields the token callable reads.
package com.valsaro.datsdk.helperlib.sit.http

import java.util.UUID

class AuthenticationRequest(val messageId: String, val imsiEap: String, val akaChallengeResponse: String?)

class AkaTokenRequestWith3GppAuth(
    val userAgent: String,
    imsiEap: String,
    challengeResponse: String? = null,
    messageId: String = UUID.randomUUID().toString()
) {
    val authenticationRequest = AuthenticationRequest(messageId, imsiEap, challengeResponse)
    val messageId: String get() = authenticationRequest.messageId
}

class X3GppAuthenticationResponse(
    val messageId: String?,
    val responseCode: Int,
    val akaChallenge: String?,
    val akaToken: String?
)

class AkaTokenResponseWith3GppAuth(val x3GppAuthenticationResponse: X3GppAuthenticationResponse?) {
    fun hasChallenge(): Boolean = !x3GppAuthenticationResponse?.akaChallenge.isNullOrEmpty()

    fun hasToken(): Boolean = !x3GppAuthenticationResponse?.akaToken.isNullOrEmpty()

    fun matchesRequest(request: AkaTokenRequestWith3GppAuth): Boolean =
        x3GppAuthenticationResponse?.messageId == request.messageId
}
