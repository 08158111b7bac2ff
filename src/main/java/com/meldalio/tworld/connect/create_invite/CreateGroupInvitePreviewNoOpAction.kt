package com.meldalio.tworld.connect.create_invite

/* No-op action object for preview purposes */
internal object CreateGroupInvitePreviewNoOpAction : () -> Unit {
    /**
     * Fills a () -> Unit parameter in previews; calling it does nothing.
     */
    override fun invoke() {
        /* No-op action for preview purposes */
    }
}
