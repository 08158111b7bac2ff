package com.meldalio.tworld.connect.create_invite

/**
 * With 10 or more suggestions the limit dialog is shown, and the invite event is not sent.
 */
internal fun InviteMembersAddClick(
    uiState: InviteMembersUIState,
    viewModel: InviteMembersViewModel
) {

    // if user not allowed to add more contact, show the limit reached dialog
    if (uiState.buildContactSuggestions().size >= 10) {
        // show group member limit dialog - UI
        viewModel.updateState { it.copy(showGroupLimitErrorDialog = true) }

    }
    // else allow the user to add another contact to the list
    else {
        viewModel.onEvent(event = InviteMembersEvents.OnInviteANewPersonClick)

    }

}
