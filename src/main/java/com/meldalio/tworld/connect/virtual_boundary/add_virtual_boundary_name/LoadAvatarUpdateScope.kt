/*
 * Wraps LoadAvatar in a composable lambda bound to one group member, for use as slot content.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.runtime.Composable

import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.GroupMemberData

internal fun LoadAvatarUpdateScope(groupMember: GroupMemberData): @Composable () -> Unit {
    return { LoadAvatar(groupMember) }
}
