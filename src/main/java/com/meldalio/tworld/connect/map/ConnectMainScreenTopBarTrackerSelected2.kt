/*
 * Wraps TopBarTrackerSelected as a composable no-argument function object. It holds the state,
 * callback and view model so that invoke can pass them on unchanged.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal class ConnectMainScreenTopBarTrackerSelected2(
    val uiState: ConnectMapUIState,
    val handleAction: (ConnectMapEvents) -> Unit,
    val viewModel: ConnectMapViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopBarTrackerSelected(uiState, handleAction, viewModel)
    }

}
