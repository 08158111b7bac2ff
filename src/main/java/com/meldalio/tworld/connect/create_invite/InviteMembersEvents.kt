package com.meldalio.tworld.connect.create_invite

import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestions

/**
 * Invite and resend carry the tapped contact. The other two are singletons with no data.
 */
sealed class InviteMembersEvents {
    class OnInviteButtonClick(val contact: ContactSuggestions) : InviteMembersEvents()
    class OnResendButtonClick(val contact: ContactSuggestions) : InviteMembersEvents()
    object OnInviteANewPersonClick : InviteMembersEvents()
    object OnDoneForNowClick : InviteMembersEvents()
}
