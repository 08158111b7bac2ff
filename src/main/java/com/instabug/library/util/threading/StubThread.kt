/*
 * A thread whose run always throws NullPointerException, as does interrupt after setting the
 * interrupt flag.
 */
package com.instabug.library.util.threading

internal class StubThread : Thread() {

    override fun run() {
        throw NullPointerException()
    }

    override fun interrupt() {
        super.interrupt()
        throw NullPointerException()
    }
}
