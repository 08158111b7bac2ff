package com.meldalio.tworld.commonutil

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Each getter returns the same stock kotlinx dispatcher on every call.
 */
class StandardDispatchersImpl : StandardDispatchers {
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Dispatchers.Main needs a main-thread implementation such as kotlinx-coroutines-android, or
     * dispatching on it fails.
     */
    private val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    override fun getMainDispatcher(): CoroutineDispatcher = mainDispatcher

    override fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher

    override fun getDefaultDispatcher(): CoroutineDispatcher = defaultDispatcher
}
