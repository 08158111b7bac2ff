package com.meldalio.tworld.feature.routersdk.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Abstract and empty, so it contributes no bindings to the graph.
 */
@Module
@InstallIn
abstract class RouterCommunicationManagerModule
