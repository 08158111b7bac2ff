/*
 * Lets tagOptions be composed from a stored composable lambda, passing handleAction through.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

internal class TagOptionsContent(
    private val handleAction: (ConnectMapEvents) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tagOptions(
            handleAction = handleAction
        )
    }
}
