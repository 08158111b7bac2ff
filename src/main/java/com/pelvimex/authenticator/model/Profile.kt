/*
 * Holds profile fields, every one of which may be null.
 */
package com.pelvimex.authenticator.model

data class Profile(
    val email: String?,
    val userId: String?,
    val firstname: String?,
    val lastname: String?,
)
