/*
 * Lifecycle observer that routes every event by type. Type 0 pushes the event's target state into
 * a NavController and its back stack entries. Type 1 keeps a started flag in a SavedStateRegistry.
 * Any other type calls a no-argument function on ON_START.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry

/** Lifecycle observer whose reaction is selected by [type]. */
class MultiAdapter(@JvmField val target: Any, @JvmField val type: Int) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> {
                val controller = target as NavController
                // s is updated on every event, but the entries in g are updated and refreshed
                // through c() only while controller.c is not null.
                controller.s = event.targetState
                if (controller.c != null) {
                    // Each entry receives the same target state before its c() runs; g must be an
                    // ArrayDeque or the cast throws.
                    for (entry in controller.g as ArrayDeque<NavBackStackEntry>) {
                        entry.e = event.targetState
                        entry.c()
                    }
                }
            }
            1 -> {
                val registry = target as SavedStateRegistry
                // Only ON_START and ON_STOP change f, so f stays true from a start until the next
                // stop, and every other event leaves it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    registry.f = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.f = false
                }
            }
            else -> {
                val handler = target as Function0<*>
                when (event) {
                    // The function runs on every ON_START, including each restart after a stop,
                    // and every other event is ignored.
                    Lifecycle.Event.ON_START -> handler()
                    else -> {
                    }
                }
            }
        }

    }
}
