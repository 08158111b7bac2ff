/*
 * Hilt module for the singleton component; its one binding makes every injected
 * StandardDispatchers a StandardDispatchersImpl, built through its @Inject constructor.
 */
package com.meldalio.tworld.commonutil

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DispatchersModule {

    @Binds
    abstract fun bindStandardDispatchers(standardDispatchers: StandardDispatchersImpl): StandardDispatchers
}
