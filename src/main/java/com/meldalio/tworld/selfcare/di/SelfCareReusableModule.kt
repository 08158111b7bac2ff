/*
 * Binds the me-tab section use case interface to its implementation in the application-wide Hilt
 * component.
 */
package com.meldalio.tworld.selfcare.di

import com.meldalio.tworld.selfcare.usecase.SelfCareMeTabSectionUseCaseImpl
import com.meldalio.tworld.selfcareinterface.ISelfCareMeTabSectionUseCase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SelfCareReusableModule {

    /**
     * Being internal, this method is visible only inside this Kotlin module, but Hilt still uses
     * it to provide the interface.
     */
    @Binds
    internal abstract fun bindMeTabSectionUseCase(impl: SelfCareMeTabSectionUseCaseImpl): ISelfCareMeTabSectionUseCase
}
