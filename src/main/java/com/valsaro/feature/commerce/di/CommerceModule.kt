package com.valsaro.feature.commerce.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CommerceModule {
	companion object {
	}
}
