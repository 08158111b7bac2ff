/*
 * Binds the Network Pass domain use cases into Hilt's application-wide SingletonComponent so they
 * can be injected anywhere. Each provider method takes its dependencies from the graph and passes
 * them to a new use case. None of the methods carries a scope annotation, so each injection point
 * gets a fresh use case, while the injected dependencies keep their own scopes.
 * NetworkPassLocalRepository backs the trial and client-fact use cases, and AuthServiceProvider
 * backs the four profile and authorization use cases.
 */
package com.valsaro.prospectexperience.domain.di

import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.domain.repository.CommonRepository
import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import com.valsaro.prospectexperience.domain.usecase.GetCommonUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.SaveTrialErrorUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.DeleteTrialOrderIdUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.SaveNewTrialCustomerUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetAuthorizationLevelUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetAuthorizationLevelsUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetInitiateNetworkAuthenticationUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.GetUserProfileUseCase
import com.valsaro.prospectexperience.domain.usecase.userprofile.SetCacheUserProfileUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkPassDomainModule {

    /**
     * Dagger matches this binding by its return type, GetClientFactUseCase, not by the method
     * name, and it needs both the local repository and the debug use case bound elsewhere in the
     * graph.
     */
    @Provides
    fun provideGetNetworkPassLocalStorageUseCase(
        networkPassLocalRepository: NetworkPassLocalRepository,
        debugUseCase: GetDebugUseCase
    ): GetClientFactUseCase = GetClientFactUseCase(networkPassLocalRepository, debugUseCase)

    @Provides
    fun provideSaveNewTrialCustomerUseCase(localRepository: NetworkPassLocalRepository): SaveNewTrialCustomerUseCase =
        SaveNewTrialCustomerUseCase(localRepository)

    @Provides
    fun provideDeleteTrialOrderIdUseCase(localRepository: NetworkPassLocalRepository): DeleteTrialOrderIdUseCase =
        DeleteTrialOrderIdUseCase(localRepository)

    @Provides
    fun provideSaveTrialErrorUseCase(localRepository: NetworkPassLocalRepository): SaveTrialErrorUseCase =
        SaveTrialErrorUseCase(localRepository)

    /**
     * This provider takes no dependencies, so each injection builds a new
     * GetAuthorizationLevelsUseCase from its no-argument constructor.
     */
    @Provides
    fun provideGetAuthorizationLevelsUseCase(): GetAuthorizationLevelsUseCase = GetAuthorizationLevelsUseCase()

    /**
     * This asks for the concrete NetworkPassContentRepositoryImpl rather than an interface, so
     * Hilt must be able to construct or provide that class itself.
     */
    @Provides
    fun provideGetNetworkPassContentUseCase(repository: NetworkPassContentRepositoryImpl): GetNetworkPassContentUseCase =
        GetNetworkPassContentUseCase(repository)

    @Provides
    fun provideGetCommonUseCase(commonRepository: CommonRepository): GetCommonUseCase = GetCommonUseCase(commonRepository)

    /**
     * This provider and the next three share the injected AuthServiceProvider, each passing it
     * straight to its use case constructor.
     */
    @Provides
    fun provideGetAuthorizationLevelUseCase(authServiceProvider: AuthServiceProvider): GetAuthorizationLevelUseCase =
        GetAuthorizationLevelUseCase(authServiceProvider)

    @Provides
    fun provideGetInitiateNetworkAuthenticationUseCase(
        authServiceProvider: AuthServiceProvider
    ): GetInitiateNetworkAuthenticationUseCase = GetInitiateNetworkAuthenticationUseCase(authServiceProvider)

    @Provides
    fun provideGetUserProfileUseCase(authServiceProvider: AuthServiceProvider): GetUserProfileUseCase =
        GetUserProfileUseCase(authServiceProvider)

    @Provides
    fun provideGetSetCacheUserProfileUseCase(authServiceProvider: AuthServiceProvider): SetCacheUserProfileUseCase =
        SetCacheUserProfileUseCase(authServiceProvider)
}
