/*
 * Undoes a captured registration when the handle is disposed. Kind 0 detaches a file listener
 * under a shared lock; any other kind forwards a HandlerContext and a Runnable to a helper.
 */
package app.callbacks

import androidx.datastore.core.MulticastFileObserver

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.android.HandlerContext

// Disposable holder; kind selects which captured cleanup runs.
class DisposeAction(val kind : Int, val first : Any?, val second: Any?): DisposableHandle {
    override fun dispose() {
        when(kind){
            0 -> {
                @Suppress("UNCHECKED_CAST") val absolutePath = first as String?
                @Suppress("UNCHECKED_CAST") val listener = second as Function1<Any, Unit>
                // The lock covers the lookup, the removal and the empty check together. An
                // observer is dropped from the map and stopped only when its last listener leaves,
                // and a path with no observer does nothing.
                synchronized(MulticastFileObserver.b) {
                    val multicastFileObserver = MulticastFileObserver.c[absolutePath]
                    if (multicastFileObserver != null) {
                        multicastFileObserver.a.remove(listener)
                        if (multicastFileObserver.a.isEmpty()) {
                            MulticastFileObserver.c.remove(absolutePath)
                            multicastFileObserver.stopWatching()
                        }
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST") val handlerContext = first as HandlerContext?
                @Suppress("UNCHECKED_CAST") val runnable = second as Runnable?
                HandlerContext.Z(handlerContext, runnable)
            }
        }

    }


}
