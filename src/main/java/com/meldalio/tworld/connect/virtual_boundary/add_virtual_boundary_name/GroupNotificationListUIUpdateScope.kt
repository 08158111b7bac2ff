/*
 * Wraps GroupNotificationListUI in a composable lambda that captures the member list and the
 * toggle callback, which takes an Int and the new Boolean value.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable

import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData

internal fun GroupNotificationListUIUpdateScope(notificationList: List<GroupMemberData>,
                                                groupMemberToggled: (Int, Boolean) -> Unit,
                                                ): @Composable () -> Unit {
    return { GroupNotificationListUI(notificationList, groupMemberToggled) }
}
