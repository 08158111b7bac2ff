/*
 * A sealed hierarchy of group-settings screen events, so a when over GroupsSettingsEvents can be
 * exhaustive; cases without data are objects or plain classes, and cases with data are data
 * classes.
 */
package com.meldalio.tworld.connect.group.group_settings

sealed class GroupsSettingsEvents {

    /**
     * A plain class rather than an object: each instance is distinct and equals compares identity,
     * as with logOpenEditGroupNameDialog.
     */
    class logOpenManageMemberDialog : GroupsSettingsEvents()
    object logClickOnManageMemberDialogGotIt : GroupsSettingsEvents()
    class logOpenEditGroupNameDialog : GroupsSettingsEvents()
    object logClickOnEditGroupNameGotitDialog : GroupsSettingsEvents()

    data class onPrivateModeToggle(val isToggle: Boolean) : GroupsSettingsEvents()
    data class openDialogDeleteORLeave(val isAdmin: Boolean) :
        GroupsSettingsEvents()

    object onLeaveDialogCancelButtonPressed : GroupsSettingsEvents()
    object deleteGroupButtonPressed : GroupsSettingsEvents()
    object openEditGroupNameScreen : GroupsSettingsEvents()
    object openManageMemberScreen : GroupsSettingsEvents()
    object onLeaveGroupButtonPressed : GroupsSettingsEvents()

    /**
     * All three fields are nullable, so the receiver must choose how null maps onto the non-null
     * fetchPrivateMode and isAdmin in GroupsSettingsUIState.
     */
    data class groupDetailsUpdate(
        val groupName: String?,
        val fetchPrivateMode: Boolean?,
        val isAdmin: Boolean?
    ) : GroupsSettingsEvents()
}
