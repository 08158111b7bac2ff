/*
 * Holds the member screen's state, with a helper that puts the signed-in user at the top of the
 * member list.
 */
package com.meldalio.tworld.connect.group.manage_member

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings.GroupMember

data class ManageMemberUIState(
    val loading: Boolean,
    val groupName: String?,
    val loggedInUserID: String?,
    val memberList: SnapshotStateList<GroupMember>?
) {
    /**
     * Mutates memberList in place and returns that same list, or null when there is none; for
     * example [a, b, u], with u matching loggedInUserID, becomes [u, a, b].
     */
    fun moveLoggedInUserFirst(): SnapshotStateList<GroupMember>? {
        val list = memberList
        if (list != null) {
            for (i in list.indices) {
                if (list[i].userId == loggedInUserID) {
                    // Move the user to the front
                    val user = list[i]
                    list.remove(list[i])
                    list.add(0, user)
                }
            }
        }
        return list
    }
}
