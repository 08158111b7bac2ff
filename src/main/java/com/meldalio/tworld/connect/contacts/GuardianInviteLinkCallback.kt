/*
 * Receives either a guardian invite link as a Uri or a cancellation.
 */
package com.meldalio.tworld.connect.contacts

import android.net.Uri

interface GuardianInviteLinkCallback {
    fun onInviteLinkReceived(inviteLink: Uri)
    fun onInviteLinkCancelled()
}
