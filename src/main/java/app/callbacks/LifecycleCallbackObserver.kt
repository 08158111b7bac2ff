/*
 * Serves four uses chosen by kind, casting first and second to the types that kind expects, so a
 * wrong pairing throws ClassCastException on the first event. Kind 0 acts only on ON_DESTROY, kind
 * 1 reads the owner's current state instead of the event, and every other kind forwards each event
 * to map or street-view code.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.DispatchQueue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleController
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.StreetViewPanoramaView
import kotlinx.coroutines.Job

// kind selects how first and second are interpreted when the lifecycle state changes
class LifecycleCallbackObserver(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : LifecycleEventObserver {

    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val helper = first as MenuHostHelper
                val provider = second as MenuProvider
                if (event == Lifecycle.Event.ON_DESTROY) {
                    helper.c(provider)
                }
            }
            1 -> {
                val controller = first as LifecycleController
                val parentJob = second as Job
                // Checking the state rather than the event means any callback after destruction
                // cancels the job and then calls a.
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    parentJob.cancel(null)
                    controller.a()
                } else {
                    // States are ordered, so CREATED against a b of STARTED gives a negative value
                    // and sets flag a. Reaching or passing b clears a set flag and calls a() once.
                    val compareTo = owner.lifecycle.currentState.compareTo(controller.b)
                    val dispatchQueue: DispatchQueue = controller.c
                    if (compareTo < 0) {
                        dispatchQueue.a = true
                    } else if (dispatchQueue.a) {
                        // With flag b set, error throws IllegalStateException before flag a is
                        // cleared.
                        if (dispatchQueue.b) {
                            error("Cannot resume a finished dispatcher")
                        }
                        dispatchQueue.a = false
                        dispatchQueue.a()
                    }
                }
            }
            // Kind 2 goes to the map handler, while any kind other than 0, 1 or 2, including
            // negatives, falls to the street-view branch.
            2 -> com.google.maps.android.compose.a(
                first as MutableState<Lifecycle.Event>,
                second as MapView,
                owner,
                event
            )
            else -> com.google.maps.android.compose.streetview.a(
                first as MutableState<Lifecycle.Event>,
                second as StreetViewPanoramaView,
                owner,
                event
            )
        }
    }
}
