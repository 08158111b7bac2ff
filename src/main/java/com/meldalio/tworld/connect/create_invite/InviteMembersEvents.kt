package com.meldalio.tworld.connect.create_invite

import android.os.Bundle
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestions

/**
 * Invite and resend carry the tapped contact, the fetch carries the route's arguments. The others
 * are singletons with no data.
 */
sealed class InviteMembersEvents {
    class OnInviteButtonClick(val contact: ContactSuggestions) : InviteMembersEvents()
    class OnResendButtonClick(val contact: ContactSuggestions) : InviteMembersEvents()
    object OnInviteANewPersonClick : InviteMembersEvents()
    object OnDoneForNowClick : InviteMembersEvents()
    object OnPrivacyPolicyClick : InviteMembersEvents()
    object OnTermsOfUseClick : InviteMembersEvents()
    object OnQuickShareClick : InviteMembersEvents()
    object OnRemoveMemberClick : InviteMembersEvents()
    class FetchContactSuggestions(val bundle: Bundle?) : InviteMembersEvents()
}
