package com.meldalio.tworld.connect.map

/**
 * Zero-arg lambda fired when the user chooses to manage the tracked line.
 *
 * Dispatches [ConnectMapEvents.onManagetrackedLineClicked].
 *
 * @see ConnectMapEvents.onManagetrackedLineClicked
 */
private class ManageTrackedLineHandler(
    private val handleAction: (ConnectMapEvents) -> Unit
): () -> Unit {
    override fun invoke() {
        // The event is used without a constructor call, so each invocation dispatches the same
        // value.
        handleAction(ConnectMapEvents.onManagetrackedLineClicked)
    }
}
