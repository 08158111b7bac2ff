/*
 * Lists the actions the invite-new-member screen sends to its handler. These are a screen load
 * with an optional bundle, text edits and clears for the name and phone fields, a country code
 * pick, and opening and closing its dialog and bottom sheets.
 */
package com.meldalio.tworld.connect.create_invite

import android.os.Bundle

sealed class InviteNewMemberEvents {

    /**
     * The bundle may be null when the screen opens without arguments.
     */
    data class OnScreenLoaded(val bundle: Bundle?) : InviteNewMemberEvents()

    data object OnDismissContactNumberBottomSheet : InviteNewMemberEvents()

    data object OnDismissErrorDialog : InviteNewMemberEvents()

    data object ClearFirstName : InviteNewMemberEvents()
    data object ClearLastName : InviteNewMemberEvents()
    data object ClearPhoneNumber : InviteNewMemberEvents()

    /**
     * The position of the chosen entry in the country code list.
     */
    data class OnCountryCodeSelectedIndex(val index: Int) : InviteNewMemberEvents()
    data class OnUpdateFirstName(val firstName: String) : InviteNewMemberEvents()
    data class OnUpdateLastName(val lastName: String) : InviteNewMemberEvents()
    data class OnUpdatePhoneNumber(val phoneNumber: String) : InviteNewMemberEvents()
    data class OnOpenErrorDialog(val errorMessage: String) : InviteNewMemberEvents()

    /**
     * Points to one legal document by its id, version and numeric type code.
     */
    data class NavigateToLegalScreen(
        val docId: Long,
        val docVersion: Int,
        val legalDocType: Int
    ) : InviteNewMemberEvents()

    data object OnDismissAgeDeclarationBottomSheet : InviteNewMemberEvents()
    data object OnOpenAgeDeclarationBottomSheet : InviteNewMemberEvents()
    data object OnDismissBirthDateSelectionBottomSheet : InviteNewMemberEvents()
    data object OnOpenBirthDateSelectionBottomSheet : InviteNewMemberEvents()
}
