/*
 * Holds only an optional version number, which is null when not given.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

data class PhoneLocationCoppa(
        val version: Int? = null
)
