/*
 * Holds the loading flag, watch name and phone number for the accepted-invite screen.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

data class GuardianInviteAcceptedUiState(
    val loading: Boolean,
    val watchFirstName: String?,
    val phoneNumber: String?
)
