/*
 * Declares a composable plan row that takes separate loading and bundle-error flags, a nullable
 * plan and its position, and emits ISelfCareBaseEvent values.
 */
package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.Plan

interface ISelfCarePlansWidgetInterface {
    @Composable
    fun planItem(
        isLoading: Boolean,
        isBundleLoading: Boolean,
        isBundleApiErrorFaced: Boolean,
        plan: Plan?,
        position: Int,
        onEvent: (ISelfCareBaseEvent) -> Unit
    )
}
