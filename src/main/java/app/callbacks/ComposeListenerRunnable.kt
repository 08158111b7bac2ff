/*
 * Runs work for an e owner: kind 1 only calls owner.a(), while kind 0 calls it only when
 * owner.d.c() is true and otherwise detaches owner.f and calls owner.e.a().
 */
package app.callbacks

import com.instabug.apm.compose.ComposeEventDispatcher

class ComposeListenerRunnable(private val owner: com.instabug.apm.compose.compose_spans.e, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                if (owner.d.c()) {
                    owner.a()
                } else {
                    // Holding owner's monitor makes the null check, the removal from
                    // ComposeEventDispatcher.a and the reset of f atomic with other code
                    // synchronized on owner.
                    synchronized(owner) {
                        owner.f?.let {
                            ComposeEventDispatcher.a.remove(it)
                            owner.f = null
                        }
                    }
                    owner.e.a()
                }
            }
            else -> owner.a()
        }
    }
}
