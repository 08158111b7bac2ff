package com.valsaro.chat.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so bindings here live as long as the app.
 */
@Module
@InstallIn(SingletonComponent::class)
class ChatModule
