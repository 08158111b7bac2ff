package com.meldalio.tworld.feature.routersdk.router.rgm.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent but declares no bindings, so it adds nothing to the graph.
 */
@Module
@InstallIn(SingletonComponent::class)
class RGMNetworkingModule
