/*
 * Adapts the view model's clearHomeModel into a no-argument callback.
 */
package com.garnolia.discover.ui

internal class ClearHomeModelAction(
    private val viewModel: HomeScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearHomeModel()
    }
}
