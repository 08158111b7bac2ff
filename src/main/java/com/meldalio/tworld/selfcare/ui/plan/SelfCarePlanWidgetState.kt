/*
 * Immutable snapshot of the plan widget's UI, with separate loading and error flags for the main
 * load, pull-to-refresh and usage.
 */
package com.meldalio.tworld.selfcare.ui.plan

import com.meldalio.tworld.selfcareinterface.model.local.Plan

data class SelfCarePlanWidgetState(
    val isLoading: Boolean,
    val isPullToRefreshLoading: Boolean,
    val isApiErrorFaced: Boolean,
    val plans: List<Plan>,
    val isUsageApiLoading: Boolean,
    val isUsageApiErrorFaced: Boolean
)
