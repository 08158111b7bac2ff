/*
 * A thread callback that does nothing with the thread it receives.
 */
package com.instabug.library.util.threading

object ThreadIgnoreAction : (Thread) -> Unit {

    override fun invoke(p1: Thread) {
        onThread(p1)
    }

    fun onThread(thread: Thread) {}
}
