/*
 * A sealed set of three events, each carrying an error type string, so a when over them can be
 * exhaustive.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

sealed class GuardianInviteAcceptErrorEvent {
    class GetViews(val errorType: String) : GuardianInviteAcceptErrorEvent()
    class OnPrimaryButtonClicked(val errorType: String) : GuardianInviteAcceptErrorEvent()
    class OnSecondaryButtonClicked(val errorType: String) : GuardianInviteAcceptErrorEvent()
}
