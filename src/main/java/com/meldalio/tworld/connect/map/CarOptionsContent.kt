/*
 * Wraps carOptions as composable content, giving it the event handler captured when this object
 * was built.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

private class CarOptionsContent(
    private val handleAction: (ConnectMapEvents) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        carOptions(
            handleAction = handleAction
        )
    }
}
