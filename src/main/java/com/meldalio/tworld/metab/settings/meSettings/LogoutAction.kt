/*
 * Starts logout through the view model's logout provider for the event's activity. It hands the
 * provider callbacks that apply the success or failure reducers.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal class LogoutAction(
    private val viewModel: MeTabSettingViewModel,
    private val event: MeTabSettingEvent.OnLogOut
) {
    suspend fun invoke() {
        viewModel.iLogoutProvider.logout(
            event.activity,
            LogoutSuccessAction(viewModel),
            LogoutFailureAction(viewModel),
            true
        )
    }
}
