/*
 * Lists the authentication service errors, codes 900 to 913. DomainError.getServiceError searches
 * this enum as a fallback for every domain, so these codes resolve even when a domain's own
 * service enum lacks them.
 */
package com.meldalio.tworld.feature.connectinterface.models.error.service

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class AuthenticationError(override val code: Int) : ServiceError {
    GENERIC(code = 900),
    OPENID_DISCOVERY(code = 901),
    JWT_VALIDATION_ONE(code = 902),
    JWT_VALIDATION_TWO(code = 903),
    INCORRECT_INITIAL_TOKEN(code = 904),
    UNKNOWN_ISSUER(code = 905),
    ACCESS_DENIED(code = 906),
    AUTHORIZATION_HEADER_MISSING(code = 907),
    JWT_PARSING_FAILED(code = 908),
    REACTIVE_AUTHENTICATION_FAILURE(code = 909),
    UNAUTHENTICATED_DATABASE_WRITE(code = 910),
    SAML_PARSING_FAILED(code = 911),
    UNAUTHORIZED_SAML_TOKEN(code = 912),
    UNAUTHORIZED_HOST_IP(code = 913)
}
