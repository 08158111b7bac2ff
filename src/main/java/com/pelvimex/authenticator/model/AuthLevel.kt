/*
 * Closed set of three singleton levels, LOA0 to LOA2, for exhaustive when checks.
 */
package com.pelvimex.authenticator.model

sealed class AuthLevel {
    object LOA0 : AuthLevel()
    object LOA1 : AuthLevel()
    object LOA2 : AuthLevel()
}
