/*
 * Names each thread as it starts, as IBG-<prefix>-<count>, from its factory's shared counter.
 */
package com.instabug.library.util.threading

internal class NamedThread(runnable: Runnable, private val factory: NamedThreadFactory) :
    Thread(runnable) {

    override fun run() {
        // Locking on the factory keeps two threads starting together from reading the same count.
        synchronized(factory) {
            name = "IBG-${factory.prefix}-${factory.count}"
            factory.count++
        }
        super.run()
    }

    override fun interrupt() {
        super.interrupt()
    }
}
