/*
 * Groups the IO, main and default coroutine dispatchers behind one interface, so classes receive
 * them by injection.
 */
package com.meldalio.tworld.commonutil

import kotlinx.coroutines.CoroutineDispatcher

interface StandardDispatchers {

    val ioDispatcher: CoroutineDispatcher
    val mainDispatcher: CoroutineDispatcher
    val defaultDispatcher: CoroutineDispatcher
}
