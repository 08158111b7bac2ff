/*
 * Carries one nullable idToken string as a single-field body object.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

data class IdTokenBody(
    val idToken: String?
)
