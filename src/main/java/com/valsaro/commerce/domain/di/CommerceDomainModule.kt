package com.valsaro.commerce.domain.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings or provider methods; the class body is empty.
 */
@Module
@InstallIn
internal class CommerceDomainModule
