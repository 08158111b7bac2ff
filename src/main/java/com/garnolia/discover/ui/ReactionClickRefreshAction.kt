/*
 * Adapts the view model's setRefreshing into a no-argument callback.
 */
package com.garnolia.discover.ui

internal class ReactionClickRefreshAction(
    private val viewModel: HomeScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setRefreshing()
    }
}
