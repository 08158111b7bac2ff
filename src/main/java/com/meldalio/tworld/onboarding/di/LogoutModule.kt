package com.meldalio.tworld.onboarding.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module that declares no bindings, so nothing is provided from here.
 */
@Module
@InstallIn
abstract class LogoutModule
