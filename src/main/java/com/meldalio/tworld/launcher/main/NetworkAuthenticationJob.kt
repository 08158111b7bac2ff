/*
 * Refreshes the user profile and then branches on the outcome. A failed refresh at any auth level
 * other than MSISDN-only posts a user-attribute event with the device id and marks the launcher
 * AllOK. A successful refresh, or any refresh at the MSISDN-only level, goes on to load the
 * required user details.
 */
package com.meldalio.tworld.launcher.main

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.event.UserAttributeEvent
import com.pelvimex.authenticator.model.AuthorizationLevels
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class NetworkAuthenticationJob(private val viewModel: LauncherViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refreshResult = viewModel.authServiceProvider.refreshUserProfile()
        Timber.d(refreshResult.toString())
        if (refreshResult !is NetworkResult.Success && viewModel.authServiceProvider.getAuthLevel() != AuthorizationLevels.MSISDN_ONLY.code) {
            EventBus.getDefault().post(UserAttributeEvent.LogUserAttribute(null, viewModel.environment.deviceId))
            viewModel.updateState(NetworkAuthAllOkReducer)
        } else {
            viewModel.getRequiredUserDetails()
        }
    }
}
