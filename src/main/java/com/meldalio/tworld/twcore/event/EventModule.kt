package com.meldalio.tworld.twcore.event

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component and declares no bindings of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
class EventModule
