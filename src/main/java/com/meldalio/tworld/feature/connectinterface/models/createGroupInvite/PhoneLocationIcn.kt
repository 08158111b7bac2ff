/*
 * Holds only an optional version number, which defaults to null when left out.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

data class PhoneLocationIcn(
        val version: Int? = null
)
