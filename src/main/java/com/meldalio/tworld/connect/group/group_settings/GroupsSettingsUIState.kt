/*
 * Immutable snapshot of the group settings screen, changed by copy(); dismissDeleteDialog is false
 * unless set.
 */
package com.meldalio.tworld.connect.group.group_settings

import com.meldalio.tworld.twcoreinterface.data.ErrorResponse

data class GroupsSettingsUIState(
    val loading: Boolean,
    val apiError: ErrorResponse?,
    val isLeaveAPICalled: Boolean,
    val groupName: String?,
    val fetchPrivateMode: Boolean,
    val isAdmin: Boolean,
    val dismissDeleteDialog: Boolean = false
)
