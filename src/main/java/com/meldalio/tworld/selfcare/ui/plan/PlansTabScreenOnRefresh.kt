/*
 * Builds a callback that sends a pull-to-refresh event to the ViewModel.
 */
package com.meldalio.tworld.selfcare.ui.plan

internal fun PlansTabScreenOnRefresh(plansViewModel: SelfCarePlanWidgetViewModel) =
    { plansViewModel.onEvent(SelfCarePlanWidgetEvents.OnPulledToRefresh) }
