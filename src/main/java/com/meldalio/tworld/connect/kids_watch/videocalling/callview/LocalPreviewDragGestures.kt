/*
 * Installs drag detection on a pointer input scope, suspending while gestures run, and sends each
 * drag delta to a LocalPreviewDragHandler that shares the same two offset states.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

data class LocalPreviewDragGestures(val offsetX: MutableFloatState,val offsetY: MutableFloatState){
    suspend operator fun invoke(scope : PointerInputScope) = scope.detectDragGestures(
        onDrag = LocalPreviewDragHandler(offsetX,offsetY)::invoke
    )
}
