/*
 * Returns a callback that sends OnBackFromGroup through handleAction each time it runs.
 */
package com.meldalio.tworld.connect.map

internal fun TopBarMemberSelectedOnBack(
    handleAction: (ConnectMapEvents) -> Unit,
): () -> Unit = {
    handleAction(ConnectMapEvents.OnBackFromGroup)
}
