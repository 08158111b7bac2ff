package com.meldalio.tworld.connect.map

/**
 * Zero-arg lambda for handling the "Fix Permissions" callback.
 *
 * Fires [ConnectMapEvents.OnClickFixPermissions].
 *
 * **Depends on:** [ConnectMapEvents.OnClickFixPermissions]
 */
internal class FixPermissionsHandler(
    private val handleAction: (ConnectMapEvents) -> Unit
): () -> Unit {
    override fun invoke() {
        // OnClickFixPermissions takes no arguments, so every invocation dispatches the identical
        // event.
        handleAction(ConnectMapEvents.OnClickFixPermissions)
    }
}
