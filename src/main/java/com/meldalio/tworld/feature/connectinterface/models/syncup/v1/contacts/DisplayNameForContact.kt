/*
 * Pairs a thingId with a name and a nickname; any of the three may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

data class DisplayNameForContact(
    val thingId: String?,
    val name: String?,
    val nickname: String?
)
