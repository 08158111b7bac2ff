/*
 * Each time the owner reaches RESUMED, rechecks the stored user profile and routes the messages
 * screen: ineligible profiles navigate to the eligible screen, while eligible or absent profiles
 * update uiState and load messages for signed-in users.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class MessagesScreenLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MessageScreenViewModel,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cancelled when the lifecycle drops below RESUMED and restarted on the next
        // resume, so these checks rerun after returning to the screen.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val authList = viewModel.authServiceProvider.getStoredUserProfile()
            if (authList != null && !authList.isTuesdaysEligible()) {
                viewModel.navigateToEligibleScreen()
            } else {
                val isLoggedIn = !viewModel.isGuestUser()
                val authListData = viewModel.authServiceProvider.getStoredUserProfile()
                // A null profile counts as eligible here; non-null ineligible profiles were
                // already redirected, so the nonTMO branch runs only if this second read differs
                // from the first.
                val isTuesdaySubscriber = authListData?.isTuesdaysEligible() ?: true
                if (isTuesdaySubscriber) {
                    viewModel.uiState.update { it.copy(isLoggedIn = isLoggedIn, nonTMO = false) }
                    // Guests get isLoggedIn = false and no message fetch.
                    if (!viewModel.isGuestUser()) {
                        viewModel.loadMessages(quiet = false)
                    }
                } else {
                    viewModel.uiState.update { it.copy(nonTMO = true) }
                }
            }
        }
    }
}
