/*
 * Callback that navigates to the onboarding welcome route through the view model's navigation
 * manager.
 */
package com.meldalio.tworld.inappmessages.ui

import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.valsaro.core.navigation.Route

class MessagesScreenOnboardingNav(
    private val viewModel: MessageScreenViewModel
): ()-> Unit{
    override fun invoke() {
        viewModel.navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
    }
}
