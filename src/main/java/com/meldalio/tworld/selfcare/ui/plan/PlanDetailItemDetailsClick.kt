/*
 * Emits OnPlanDetailsClicked carrying the whole Plan, not just its name, so the handler receives
 * every field.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.model.local.Plan

internal class PlanDetailItemDetailsClick(
    private val onEvent: (SelfCarePlanWidgetEvents) -> Unit,
    private val plan: Plan
) : Function0<Unit> {
    override fun invoke() {
        onEvent(SelfCarePlanWidgetEvents.OnPlanDetailsClicked(plan))
    }
}
