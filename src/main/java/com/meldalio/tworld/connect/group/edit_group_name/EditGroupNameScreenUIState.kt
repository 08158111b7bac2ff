/*
 * Screen state: whether a save is running, and the edited name.
 */
package com.meldalio.tworld.connect.group.edit_group_name

data class EditGroupNameScreenUIState(
    val loading: Boolean,
    val groupName: String,
)
