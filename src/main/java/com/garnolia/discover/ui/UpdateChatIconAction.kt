/*
 * Function object that sets launchOnboarding to true in the view model's home state.
 */
package com.garnolia.discover.ui

import kotlinx.coroutines.flow.update

class UpdateChatIconAction(private val viewModel: HomeScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.mutableHomeState.update {
            it.copy(launchOnboarding = true)
        }
    }
}
