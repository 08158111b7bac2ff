package com.meldalio.tworld.hsi.more.change_reset_password.validations

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Installed into ViewModelComponent: each view model gets its own admin password validator.
 */
@Module
@InstallIn(ViewModelComponent::class)
abstract class ValidatorModule {

    @Binds
    abstract fun bindAdminPasswordValidator(validator: ChangeOrResetAdminPasswordValidator): IChangeOrResetAdminPasswordValidator
}
