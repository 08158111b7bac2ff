/*
 * Supplies the injected plan-row composable: from the loading flags and an optional plan, it picks
 * what to draw and passes user actions on through onEvent.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareBaseEvent
import com.meldalio.tworld.selfcareinterface.ISelfCarePlansWidgetInterface
import com.meldalio.tworld.selfcareinterface.model.local.Plan
import javax.inject.Inject

class SelfCarePlansWidgetImpl @Inject constructor() : ISelfCarePlansWidgetInterface {
    @Composable
    override fun planItem(
        isLoading: Boolean,
        isBundleLoading: Boolean,
        isBundleApiErrorFaced: Boolean,
        plan: Plan?,
        position: Int,
        onEvent: (ISelfCareBaseEvent) -> Unit
    ) = when {
        // Branch order matters: loading wins even when a plan is present, so isLoading true with a
        // non-null plan still shows the shimmer.
        isLoading -> {
            SelfCarePlansWidgetShimmer()
        }
        // When not loading and the plan is null, the empty else branch draws nothing.
        plan != null -> {
            PlanDetailItem(
                plan, isBundleLoading, isBundleApiErrorFaced, position, onEvent
            )
        }
        else -> {}
    }
}
