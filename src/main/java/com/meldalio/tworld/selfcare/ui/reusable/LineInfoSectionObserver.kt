/*
 * Relays Android lifecycle events to a line info section handler, together with a shared expanded
 * flag, the screen level, the device card data and a content callback fixed at construction.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import kotlin.jvm.internal.Ref

class LineInfoSectionObserver(
    val expandedState: Ref.BooleanRef,
    val screenLevel: ScreenLevel,
    val deviceCardData: SelfCareDeviceCardData,
    val content: (ScreenLevel, SelfCareDeviceCardData) -> Unit
) : LifecycleEventObserver {
    // Forwards every lifecycle event to the LineInfoSection handler.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The same BooleanRef object is passed on, so any change the handler makes to its element
        // is seen by every holder of that ref.
        onLineInfoSectionLifecycleEvent(expandedState, screenLevel, deviceCardData, content, source, event)
    }
}
