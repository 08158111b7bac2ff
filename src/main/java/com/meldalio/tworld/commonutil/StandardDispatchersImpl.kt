/*
 * Supplies the kotlinx.coroutines global dispatchers as the StandardDispatchers implementation.
 */
package com.meldalio.tworld.commonutil

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class StandardDispatchersImpl @Inject constructor() : StandardDispatchers {
    override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Declared as MainCoroutineDispatcher, narrower than the interface's CoroutineDispatcher,
     * which Kotlin allows for an overriding val.
     */
    override val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    override val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
