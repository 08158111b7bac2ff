package com.meldalio.tworld.metab.settings.meSettings

/**
 * Failure callback passed to logoutProvider.logout; applies LogoutFailureState.
 */
internal class LogoutFailureAction(private val viewModel: MeTabSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(LogoutFailureState)
    }
}
