package com.meldalio.tworld.reusables.appearance.theme

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so bindings declared here live as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
class ThemeModule
