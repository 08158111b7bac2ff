package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.core.navigation.Route

/**
 * A plain action that asks the view model's navigation manager to open the onboarding welcome
 * route built by Route.Onboarding.
 */
internal class OpenWelcomeAction(private val viewModel: MessageScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
    }
}
