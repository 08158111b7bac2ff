package com.valsaro.debug.domain.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no provider methods, so it contributes no bindings.
 */
@Module
@InstallIn()
@SuppressWarnings("kotlin:S1133")
class DebugDomainModule
