/*
 * Runs a stored zero-argument function when run() is called. Every kind invokes it exactly once,
 * and kind 3 first reads com.instabug.fatalhangs.b.h.
 */
package app.callbacks

class InvokeRunnable(val action: Function0<*>, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0 -> action.invoke()
            1 -> action.invoke()
            2 -> action.invoke()
            3 -> {
                com.instabug.fatalhangs.b.h
                action.invoke()
            }
            4 -> action.invoke()
            5 -> action.invoke()
            6 -> action.invoke()
            7 -> action.invoke()
            else -> action.invoke()
        }
    }
}
