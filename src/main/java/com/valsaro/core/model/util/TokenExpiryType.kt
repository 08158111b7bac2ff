/*
 * Holds string codes for why a session ends, from plain logout to an expired token or declined
 * terms.
 */
package com.valsaro.core.model.util

/**
 * Object for Token expiry reason type
 */
object TokenExpiryType {
    const val LOGOUT = "LOGOUT"
    const val LOGOUT_FOR_GOV_USER = "LOGOUT_FOR_GOV_USER"
    const val TOKEN_EXPIRED = "TOKEN_EXPIRED"
    const val USER_DECLINED_TERMS_FROM_INNER_TABS = "USER_DECLINED_TERMS_FROM_INNER_TABS"
}
