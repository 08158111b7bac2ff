/*
 * Emits OnManageAddOnsClicked with the plan's name when invoked, in the same shape as the
 * account-usage click.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.model.local.Plan

internal class PlanDetailItemAddOnsClick(
    private val onEvent: (SelfCarePlanWidgetEvents) -> Unit,
    private val planDetail: Plan
) : Function0<Unit> {
    override fun invoke() {
        // orEmpty sends a null name as an empty string.
        onEvent(
            SelfCarePlanWidgetEvents.OnManageAddOnsClicked(
                planDetail.name.orEmpty()
            )
        )
    }
}
