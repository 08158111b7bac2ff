/*
 * Declares an empty Hilt module that contributes no bindings.
 */
package com.meldalio.tworld.onboarding.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
class OnboardingModule
