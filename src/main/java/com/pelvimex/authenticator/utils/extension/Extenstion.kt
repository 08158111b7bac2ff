/*
 * Top-level helpers: one checks an authorization level string against three known codes, and the
 * other reads the provider's user profile to test for a business account.
 */
package com.pelvimex.authenticator.utils.extension

import com.meldalio.tworld.twcoreinterface.model.AccountTypeSubType
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels

fun isValidAuthorizationLevel(authorizationLevel: String?): Boolean {
    // Null or any unlisted string yields false.
    return authorizationLevel == AuthorizationLevels.LOA1.code ||
            authorizationLevel == AuthorizationLevels.LOA2.code ||
            authorizationLevel == AuthorizationLevels.LOA3.code
}

fun AuthServiceProvider.isBusinessCustomer() : Boolean {
    return getUserProfile()?.profile?.userProfile?.accountTypeSubType == AccountTypeSubType.BC
}
