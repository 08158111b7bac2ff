package com.meldalio.tworld.connect.create_invite

/**
 * Shared stateless instance; lets previews supply a String callback with no effect.
 */
internal object CreateGroupInvitePreviewTextAction1 : (String) -> Unit {
    override fun invoke(it: String) {
        /* No-op action for preview purposes */
    }
}
