/*
 * Runs snapshot work by kind. Kind 1 calls e() then i(g()) and lets failures propagate, while kind
 * 0 calls only e(), rethrows InterruptedException, and hands other failures to the b extension,
 * adding d for OutOfMemoryError.
 */
package app.callbacks

import com.instabug.library.util.threading.b
import com.instabug.library.util.threading.d

class SnapshotRunnable(private val snapshot: com.instabug.commons.snapshot.a_2, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> runCatching { snapshot.e() }
                .onFailure { exception ->
                    if (exception is InterruptedException) throw exception
                    exception.b()
                    if (exception is OutOfMemoryError) exception.d()
                }
            else -> {
                snapshot.e()
                snapshot.i(snapshot.g())
            }
        }
    }
}
