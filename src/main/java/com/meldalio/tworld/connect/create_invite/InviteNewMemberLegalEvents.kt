/*
 * Two consent events: a checkbox toggle and the agree button tap.
 */
package com.meldalio.tworld.connect.create_invite

sealed class InviteNewMemberLegalEvents {

    data object OnIAgreeButtonTap : InviteNewMemberLegalEvents()
    data class OnConsentCheckBoxChecked(val consentState: Boolean) : InviteNewMemberLegalEvents()
}
