package com.meldalio.tworld.cms.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, but it declares no bindings of its own.
 */
@Module
@InstallIn(SingletonComponent::class)
class CmsModule
