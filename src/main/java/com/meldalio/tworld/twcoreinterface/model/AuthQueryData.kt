/*
 * Holds three values describing a request to log in and a pending deep link.
 */
package com.meldalio.tworld.twcoreinterface.model

data class AuthQueryData(
    val requestToLogin: Boolean,
    val pendingDeepLink: String?,
    val isFromHSIExperience: Boolean
)
