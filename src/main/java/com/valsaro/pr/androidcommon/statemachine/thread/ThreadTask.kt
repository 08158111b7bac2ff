package com.valsaro.pr.androidcommon.statemachine.thread

/**
 * Abstract class for notifying a listener using threads.
 */
abstract class ThreadTask : Runnable {

    /**
     * Gets the thread name.
     *
     * @return Thread name.
     */
    open val taskName: String
        get() = this.javaClass.simpleName

    /**
     * This is the method to be implemented by subclasses to perform the actual notification operations.
     */
    abstract fun notifyListener()

    final override fun run() {
        // The thread name is not restored afterwards, so a pooled thread keeps this task's name
        // after run returns.
        Thread.currentThread().name = this.taskName
        notifyListener()
    }

    /**
     * Enum ThreadState.
     */
    enum class ThreadState {
        IDLE, STARTED, STOPPED
    }

}
