package com.meldalio.tworld.reusables.appearance.theme

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so bindings declared here live as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
class ThemeModule {

    /**
     * The TLife palettes; which design system (Magenta or Metro) draws them is chosen by
     * TWThemeWrapper from the environment.
     */
    @Provides
    fun provideThemeHolder(): ThemeHolder = TWThemeImpl()
}
