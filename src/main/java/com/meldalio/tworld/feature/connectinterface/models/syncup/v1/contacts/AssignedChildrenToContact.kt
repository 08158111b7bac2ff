/*
 * Non-Parcelable row whose nickname and isSelected can change, defaulting to an empty string and
 * unselected.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

data class AssignedChildrenToContact(
        val thingId: String?,
        val name: String?,
        var nickname: String ="",
        val avatarUrl: String?,
        var isSelected: Boolean = false
)
