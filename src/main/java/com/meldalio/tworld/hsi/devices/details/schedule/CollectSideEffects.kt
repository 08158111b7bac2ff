/*
 * Suspends while passing every HSIDeviceScheduleBSSideEffects emission to a
 * HandleSideEffectsCollector built from the given callbacks and context.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import android.content.Context

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

import kotlinx.coroutines.flow.SharedFlow

internal suspend fun collectSideEffects(
    sideEffect: SharedFlow<HSIDeviceScheduleBSSideEffects>,
    onDeleteClick: () -> Unit,
    onDismissRequest: () -> Unit,
    onAddScheduleSubmitClick: (Timeline) -> Unit,
    onEditScheduleSubmitClick: (Timeline) -> Unit,
    context: Context
) {
    // Collecting a SharedFlow never completes on its own, so this call suspends until the calling
    // coroutine is cancelled.
    sideEffect.collect(
        HandleSideEffectsCollector(
            onDeleteClick,
            onDismissRequest,
            onAddScheduleSubmitClick,
            onEditScheduleSubmitClick,
            context
        )
    )
}
