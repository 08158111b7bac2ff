/*
 * Runnable that hands its payload to the deferred callback, calling k when kind is 0 and j for
 * every other kind.
 */
package app.callbacks

import com.instabug.library.networkv2.request.DeferredCallBack

class DeferredCallbackRunnable(val callback: DeferredCallBack, val payload: Any, val kind: Int) :
    Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                this.callback.k(this.payload)
            }

            else -> {
                this.callback.j(this.payload)
            }
        }
    }
}
