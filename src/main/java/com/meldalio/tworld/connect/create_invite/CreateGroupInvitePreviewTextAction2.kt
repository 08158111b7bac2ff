package com.meldalio.tworld.connect.create_invite

/**
 * Same as the other text actions; the received string is ignored.
 */
internal object CreateGroupInvitePreviewTextAction2 : (String) -> Unit {
    override fun invoke(it: String) {
        /* No-op action for preview purposes */
    }
}
