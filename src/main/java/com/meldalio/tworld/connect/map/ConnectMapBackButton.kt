/*
 * Draws a back-arrow icon button that, when tapped, sends OnBackPressed to the view model instead
 * of navigating itself.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class ConnectMapBackButton(
    private val viewModel: ConnectMapViewModel
) {
    /**
     * As a RowScope extension, it can only be called inside a row scope, e.g. with(button) {
     * invoke() }.
     */
    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = {
            viewModel.onEvent(
                ConnectMapEvents.OnBackPressed
            )
        }) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null)
        }
    }
}
