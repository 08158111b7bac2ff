/*
 * Ties a lifecycle observer to a Compose disposable effect, so the router's device list can be
 * refreshed whenever the screen comes back to the foreground.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices

// Reloads the router's devices every time the screen resumes; the observer is removed on dispose.
internal class MeshDetailContentEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val devices: IHSIDevices,
    private val routerUniqueId: String,
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * The observer is added when the effect enters composition. The returned onDispose removes it
     * when the effect leaves composition or restarts, so the old observer no longer triggers
     * refreshes.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        scope.apply {
            val observer = MeshDetailLifecycleObserver(devices, routerUniqueId)
            lifecycleOwner.lifecycle.addObserver(observer)
            return onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
        }
    }

    companion object {
        fun onResumeEvent(
            devices: IHSIDevices,
            routerUniqueId: String,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // Every event other than ON_RESUME is ignored. On resume, it asks for a soft refresh
            // rather than a hard one, with the mesh treated as enabled.
            if (event == Lifecycle.Event.ON_RESUME) {
                devices.updateDevices(routerUniqueId, isHardRefresh = false, isMeshDisabled = false)
            }
        }
    }
}
