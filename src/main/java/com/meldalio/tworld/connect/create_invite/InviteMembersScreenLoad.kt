/*
 * Prepares the invite screen: it copies up to three optional string arguments into the view-model
 * state, requests contact suggestions, then records a screen-view event.
 */
package com.meldalio.tworld.connect.create_invite

import android.os.Bundle

internal fun InviteMembersScreenLoad(
    viewModel: InviteMembersViewModel,
    arguments: Bundle?
) {
    // unpack bundle arguments
    arguments?.getString("SELECTED_GROUP_ID")?.let { groupId ->
        viewModel.updateState { it.copy(selectedGroupId = groupId) }
    }

    // Each key is handled on its own, so a missing key, or a null bundle, leaves that state field
    // unchanged.
    arguments?.getString("SELECTED_GROUP_MEMBER_ROLE")?.let { role ->
        viewModel.updateState { it.copy(selectedGroupMemberRole = role) }
    }

    arguments?.getString("LOGGED_IN_USER_ID")?.let { userId ->
        viewModel.updateState { it.copy(loggedInUserId = userId) }
    }

    // fetch contact suggestions
    viewModel.fetchContactSuggestions()

    // track invite screen view
    viewModel.trackInviteEvent(
        action = "Add To Your Group Screen",
        category = "Screen",
        screenName = "Add To Your Group"
    )
}
