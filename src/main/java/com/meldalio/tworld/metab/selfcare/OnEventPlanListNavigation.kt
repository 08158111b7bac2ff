/*
 * Action that navigates to the account screen with its plan list tab selected, through the view
 * model's navigation manager.
 */
package com.meldalio.tworld.metab.selfcare

import com.valsaro.core.navigation.Route

internal class OnEventPlanListNavigation(
    private val viewModel: SelfCareMeTabSectionViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.navigationManager.navigateToRoute(
            route = Route.SelfCare.buildMyAccountRoute(
                selectedTab = "planlist"
            )
        )
    }
}
