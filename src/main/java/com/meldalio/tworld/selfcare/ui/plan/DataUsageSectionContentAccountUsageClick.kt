/*
 * Emits OnAccountUsageClicked with the plan's name when invoked.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.model.local.Plan

internal class DataUsageSectionContentAccountUsageClick(
    private val onEvent: (SelfCarePlanWidgetEvents) -> Unit,
    private val planDetail: Plan
) : Function0<Unit> {
    override fun invoke() {
        // A null plan name is sent as an empty string.
        onEvent(SelfCarePlanWidgetEvents.OnAccountUsageClicked(planDetail.name ?: ""))
    }
}
