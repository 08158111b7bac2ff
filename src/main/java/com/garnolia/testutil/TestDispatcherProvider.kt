/*
 * Test implementation of the dispatcher interface whose main, IO and default dispatchers all
 * return null.
 */
package com.garnolia.testutil

import com.meldalio.tworld.commonutil.StandardDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class TestDispatcherProvider : StandardDispatchers {
    override val mainDispatcher: CoroutineDispatcher? get() = null
    override val ioDispatcher: CoroutineDispatcher? get() = null
    override val defaultDispatcher: CoroutineDispatcher? get() = null
}
