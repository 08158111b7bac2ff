/*
 * Fills a lazy list with one PlanDeviceItem per device of the plan, passing each item its own
 * position and the plan's index.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableIntState

import com.meldalio.tworld.selfcareinterface.model.local.Plan

internal class PlanDetailItemDevices(
    private val planDetail: Plan,
    private val index: Int,
    private val onEvent: (SelfCarePlanWidgetEvents) -> Unit,
    private val deviceNameTextLines: MutableIntState
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyRow: LazyListScope
    ) {
        // Each item gets its device position plus the plan index; all items share one
        // deviceNameTextLines holder, and an empty devices list adds nothing.
        lazyRow.itemsIndexed(
            items = planDetail.devices
        ) { deviceIndex, device ->
            PlanDeviceItem(
                device,
                deviceIndex,
                index,
                onEvent,
                deviceNameTextLines
            )
        }
    }
}
