/*
 * Immutable kid record in which only avatarUrl may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class KidLite(
        val id: String,
        val name: String,
        val avatarUrl: String?,
        val userId: String,
        val fullPhoneNumberWithCountryCode: String
)
