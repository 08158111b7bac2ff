/*
 * Wraps the view model's loadHomeContent as a no-argument callback.
 */
package com.garnolia.discover.ui

class HomeScreenViewModelLoadHomeContent13(
    private val viewModel: HomeScreenViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadHomeContent()
    }

}
