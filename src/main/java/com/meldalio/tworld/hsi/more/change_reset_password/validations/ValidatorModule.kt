package com.meldalio.tworld.hsi.more.change_reset_password.validations

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Declares no bindings. Anything added here is installed into ViewModelComponent.
 */
@Module
@InstallIn(ViewModelComponent::class)
abstract class ValidatorModule
