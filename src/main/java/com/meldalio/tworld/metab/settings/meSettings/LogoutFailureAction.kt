/*
 * Callback given to the logout provider as the failure handler; it applies LogoutFailureState to
 * the view model.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

internal class LogoutFailureAction(private val viewModel: MeTabSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(LogoutFailureState)
    }
}
