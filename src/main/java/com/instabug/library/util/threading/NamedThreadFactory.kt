/*
 * Base factory whose threads number themselves from count as each one starts.
 */
package com.instabug.library.util.threading

import java.util.concurrent.ThreadFactory

abstract class NamedThreadFactory(val prefix: String) : ThreadFactory {

    var count = 0

    override fun newThread(runnable: Runnable): Thread = NamedThread(runnable, this)
}
