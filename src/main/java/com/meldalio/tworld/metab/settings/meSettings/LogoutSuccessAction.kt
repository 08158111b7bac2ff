/*
 * Callback given to the logout provider as the success handler; it applies LogoutSuccessState to
 * the view model.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState

internal class LogoutSuccessAction(private val viewModel: MeTabSettingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateState(LogoutSuccessState)
    }
}
