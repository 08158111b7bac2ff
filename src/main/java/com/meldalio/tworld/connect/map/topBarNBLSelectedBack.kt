/*
 * Wraps handleAction so that invoking it sends OnBackFromGroup.
 */
package com.meldalio.tworld.connect.map

internal fun topBarNBLSelectedBack(handleAction: (ConnectMapEvents) -> Unit): () -> Unit {
    return { handleAction(ConnectMapEvents.OnBackFromGroup) }
}
