package com.meldalio.tworld.selfcare.navigation

import androidx.navigation.NavGraphBuilder

import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

/**
 * Registers the four self-care screens. Each one takes its destination and arguments from the same
 * NavigationBase entry, so the route and its declared arguments stay in step.
 */
fun NavGraphBuilder.addSelfCareNavigation() {
    addTlifeComposable(
        destination = NavigationBase.selfCareMyAccount.destination,
        arguments = NavigationBase.selfCareMyAccount.arguments
    ) {
        MyAccountScreen()
    }
    addTlifeComposable(
        destination = NavigationBase.selfCareLineDetails.destination,
        arguments = NavigationBase.selfCareLineDetails.arguments
    ) {
        DeviceDetailScreen()
    }
    addTlifeComposable(
        destination = NavigationBase.selfCarePlanSummary.destination,
        arguments = NavigationBase.selfCarePlanSummary.arguments
    ) {
        PlanSummaryScreen()
    }

    addTlifeComposable(
        destination = NavigationBase.selfCareAccountActivity.destination,
        arguments = NavigationBase.selfCareAccountActivity.arguments
    ) {
        AccountActivityScreen()
    }
}
