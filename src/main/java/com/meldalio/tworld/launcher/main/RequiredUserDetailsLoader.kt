/*
 * Loads the user profile first. Only when ffDebugUtilRepository reports enabled does it clear the
 * connect repository cache for LOA2 or LOA3 users.
 */
package com.meldalio.tworld.launcher.main

import com.pelvimex.authenticator.model.AuthorizationLevels
import kotlinx.coroutines.CoroutineScope

class RequiredUserDetailsLoader(private val viewModel: LauncherViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getUserProfile()
        if (viewModel.ffDebugUtilRepository.isEnabled()) {
            // Other auth levels match no branch, so nothing is cleared for them.
            when (viewModel.authLevel) {
                AuthorizationLevels.LOA2.code, AuthorizationLevels.LOA3.code -> viewModel.connectRepository.clearCache()
            }
        }
    }
}
