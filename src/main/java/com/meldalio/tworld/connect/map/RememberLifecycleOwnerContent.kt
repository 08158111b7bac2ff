/*
 * Wraps the RememberLifecycleOwner composable as a composable function object bound to one view
 * model.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

class RememberLifecycleOwnerContent(
    private val viewModel: ConnectMapViewModel
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() = RememberLifecycleOwner(viewModel = viewModel)
}
