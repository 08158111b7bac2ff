package com.garnolia.discover.ui

import kotlinx.coroutines.flow.update

class HomeScreenViewModelLaunchLPChatScreen2(
    private val viewModel: HomeScreenViewModel
) : Function0<Unit> {
    override fun invoke() {
        // update retries the copy if the state changed meanwhile, so concurrent writes are not
        // lost.
        viewModel.mutableHomeState.update {
            it.copy(
                launchOnboarding = true,
                isChatLoading = false,
                badgeCount = 0
            )
        }
    }

}
