// Stand-in for the messaging SDK's (com.evdedex) set-user-profile command, which no registry serves: it
// hands the consumer's profile to the in-memory messaging server.
package com.evdedex.messaging.commands

import com.evdedex.infra.Command
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingServer
import com.evdedex.messaging.model.UserProfile

class SendSetUserProfileCommand(
    private val messaging: Messaging?,
    private val brandId: String?,
    private val userProfile: UserProfile,
) : Command {
    override fun execute() {
        MessagingServer.setUserProfile(brandId.orEmpty(), userProfile)
    }
}
