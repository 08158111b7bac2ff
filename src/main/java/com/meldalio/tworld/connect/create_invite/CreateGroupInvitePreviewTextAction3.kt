package com.meldalio.tworld.connect.create_invite

/**
 * Another String callback stub; calling it never changes any state.
 */
internal object CreateGroupInvitePreviewTextAction3 : (String) -> Unit {
    override fun invoke(it: String) {
        /* No-op action for preview purposes */
    }
}
