/*
 * Runnable that does one of two actions chosen by kind, casting target to the type that action
 * needs; a target of the wrong type fails with ClassCastException when run.
 */
package app.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveDataPublisher
import androidx.lifecycle.ProcessLifecycleOwner

// Kind 0 releases a subscription; any other kind dispatches pending pause and stop events of the process owner.
class LifecycleTask(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val subscription = target as LiveDataPublisher.LiveDataSubscription
                // If the subscription's c flag is set, the run stops with NullPointerException and
                // e is left as it was.
                if (subscription.c) {
                    throw NullPointerException()
                }
                subscription.e = null
            }
            else -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.g
                if (owner.c == 0) {
                    owner.d = true
                    registry.f(Lifecycle.Event.ON_PAUSE)
                }
                // Stop needs d set, and the pause branch above sets it first, so when c and b are
                // both zero one run sends ON_PAUSE and then ON_STOP.
                if (owner.b == 0 && owner.d) {
                    registry.f(Lifecycle.Event.ON_STOP)
                    owner.e = true
                }
            }
        }
    }
}
