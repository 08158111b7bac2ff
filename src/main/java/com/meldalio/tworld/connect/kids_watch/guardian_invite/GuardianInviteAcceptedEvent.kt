/*
 * Events for the invite-accepted screen: skipping for a thing id, or adding a phone number.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

sealed class GuardianInviteAcceptedEvent {
    class OnSkip(val thingId: String) : GuardianInviteAcceptedEvent()
    class OnAddedPhoneNumber(val phoneNumber: String) : GuardianInviteAcceptedEvent()
}
