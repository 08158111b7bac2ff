/*
 * Runs commands through the inherited executor while remembering which thread last started one.
 */
package com.instabug.library.util.threading

class SerialExecutor(identifier: String) : NetworkSingleThreadExecutor(identifier) {

    companion object {
        private val INITIAL_ID = 0
    }

    private var workerThread : Thread? = null

    @Synchronized
    override fun execute(command: Runnable) {
        // If that worker is in a timed wait when a new command arrives, pending commands are
        // cleared and the worker is interrupted first.
        if (workerThread?.state == Thread.State.TIMED_WAITING) {
            queue.clear()
            workerThread?.interrupt()
        }
        // Keeps track of the thread running the command
        super.execute(Runnable {
            workerThread = Thread.currentThread()
            command.run()
        })
    }
}
