package com.meldalio.tworld.connect.create_invite

/**
 * Previews can supply an Int callback; the value is discarded.
 */
internal object CreateGroupInvitePreviewIntAction : (Int) -> Unit {
    override fun invoke(value: Int) {
        /* No-op action for preview purposes */
    }
}
