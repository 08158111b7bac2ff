package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

/**
 * LazyColumn content
 */
internal fun PlansTabScreenLazyColumn(
    plansViewModel: SelfCarePlanWidgetViewModel,
    plansState: State<SelfCarePlanWidgetState>
): LazyListScope.() -> Unit =
    {
        val plansItems = plansState.value.plans
        items(
            count = plansItems.size,
            key = null,
            contentType = PlansItemContentType(plansItems),
            itemContent = PlansItemContent(plansItems, plansState, plansViewModel)
        )
    }
