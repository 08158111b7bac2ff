/*
 * User actions on the group member management screen, each carrying the GroupMember to remove,
 * either a joined member or a pending invitee.
 */
package com.meldalio.tworld.connect.group.manage_member

import com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings.GroupMember

sealed class ManageMemberEvents {
    data class RemoveMemberClicked(val item: GroupMember) : ManageMemberEvents()
    data class RemovePendingMemberClicked(val item: GroupMember) : ManageMemberEvents()
}
