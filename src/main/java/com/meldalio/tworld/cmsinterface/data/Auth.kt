/*
 * Wraps a single AuthCode that is required and cannot be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Auth(
    val authcode: AuthCode
)
