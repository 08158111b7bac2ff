package com.meldalio.tworld.commonutil

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dispatcher access goes through this interface, so an implementation can supply other
 * dispatchers.
 */
interface StandardDispatchers {

    fun getIoDispatcher(): CoroutineDispatcher
    fun getMainDispatcher(): CoroutineDispatcher
    fun getDefaultDispatcher(): CoroutineDispatcher
}
