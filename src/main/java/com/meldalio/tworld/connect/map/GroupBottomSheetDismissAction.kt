package com.meldalio.tworld.connect.map

/**
 * Dismisses the group bottom sheet by emitting
 * [ConnectMapEvents.OnGroupBottomSheetDismissed].
 */
internal class GroupBottomSheetDismissAction(
    private val handleAction: (ConnectMapEvents) -> Unit,
) : () -> Unit {
    /**
     * Sent on every call, whether or not the sheet is still shown.
     */
    override fun invoke() {
        handleAction(ConnectMapEvents.OnGroupBottomSheetDismissed)
    }
}
