/*
 * Restores the invite form's group, role and names from a saved bundle into the view model state,
 * then refreshes the Next button and logs a screen view.
 */
package com.meldalio.tworld.connect.create_invite

import android.os.Bundle

internal fun unpackBundleArgs(viewModel: InviteNewMemberViewModel, savedInstanceState: Bundle?) {
    // Each key is copied only when present, so a null bundle or a missing key keeps the existing
    // state value.
    savedInstanceState?.getString("SELECTED_GROUP_ID")
        ?.let { groupId -> viewModel.updateState { it.copy(groupId = groupId) } }
    savedInstanceState?.getString("SELECTED_GROUP_MEMBER_ROLE")
        ?.let { groupMemberRole -> viewModel.updateState { it.copy(memberRole = groupMemberRole) } }
    savedInstanceState?.getString("SELECTED_FIRST_NAME")
        ?.let { firstName -> viewModel.updateState { it.copy(firstName = firstName) } }
    savedInstanceState?.getString("SELECTED_LAST_NAME")
        ?.let { lastName -> viewModel.updateState { it.copy(lastName = lastName) } }

    // Runs after the restores, and whether or not any values were found.
    viewModel.enableDisableNextButton()

    viewModel.sendAnalyticsEvent(
        eventName = "Invite New Person Screen",
        action = "Screen",
        label = "Invite A New Person"
    )
}
