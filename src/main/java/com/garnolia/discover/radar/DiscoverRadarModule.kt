/*
 * Wires Radar location callbacks into the dependency graph, so receivers forward to the GTOManager
 * singleton through its GTOListener interface.
 */
package com.garnolia.discover.radar

import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DiscoverRadarModule {

    @Provides
    fun provideGTOListener(gtoManager: GTOManager): GTOListener = gtoManager

    /**
     * Unscoped, so each injection builds a new receiver.
     */
    @Provides
    fun provideRadarReceiver(gtoListener: GTOListener, globalInfo: GlobalInfo): DiscoverRadarReceiver =
        DiscoverRadarReceiver(gtoListener, globalInfo)
}
