/*
 * Wraps a single NotificationListItems call in an invocable class with a fixed position, member
 * and toggle callback; invoke forwards all three unchanged.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData

internal class NotificationListItemsRestart(
    private val position: Int,
    private val groupMember: GroupMemberData,
    private val groupMemberToggled: (index: Int, enabled: Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        NotificationListItems(position, groupMember, groupMemberToggled)
    }
}
