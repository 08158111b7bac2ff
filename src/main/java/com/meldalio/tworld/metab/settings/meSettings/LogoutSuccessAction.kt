package com.meldalio.tworld.metab.settings.meSettings

/**
 * Success callback passed to logoutProvider.logout; applies LogoutSuccessState.
 */
internal class LogoutSuccessAction(private val viewModel: MeTabSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(LogoutSuccessState)
    }
}
