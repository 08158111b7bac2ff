/*
 * Forwards card events to the ViewModel, casting each to SelfCarePlanWidgetEvents; other types
 * throw.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent

internal fun PlansTabScreenEventForwarder(
    plansViewModel: SelfCarePlanWidgetViewModel
): (ISelfCareBaseEvent) -> Unit =
    { plansViewModel.onEvent(it as SelfCarePlanWidgetEvents) }
