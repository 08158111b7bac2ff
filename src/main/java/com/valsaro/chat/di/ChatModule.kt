/*
 * Registers Hilt singleton bindings for the chat feature: the repository, the chat handler and the
 * manager that wraps it. Dagger resolves these by type, so the IChatRepository from
 * providesChatRepository feeds providesChatHandler, and that IChatHandler feeds
 * provideLPChatManager. Each binding is created once per application component.
 */
package com.valsaro.chat.di

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.chat.ChatHandlerImpl
import com.valsaro.chat.LPChatManager
import com.valsaro.chat.LpSdkHandler
import com.valsaro.chat.analytics.ChatAnalyticsManager
import com.valsaro.chat.network.ChatApiClient
import com.valsaro.chat.network.ChatRepository
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.chatinterface.IChatRepository
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ChatModule {

    /**
     * Binds IChatHandler to ChatHandlerImpl, passing the eight dependencies in the constructor's
     * positional order.
     */
    @Provides
    @Singleton
    fun providesChatHandler(
        iEnvironment: IEnvironment,
        authModel: AuthModel,
        authServiceProvider: AuthServiceProvider,
        lpSdkHandler: LpSdkHandler,
        chatAnalyticsManager: ChatAnalyticsManager,
        iChatRepository: IChatRepository,
        getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
        navigationManager: NavigationManager
    ): IChatHandler = ChatHandlerImpl(
        iEnvironment,
        authModel,
        authServiceProvider,
        lpSdkHandler,
        chatAnalyticsManager,
        iChatRepository,
        getFeatureFlagByNameUseCase,
        navigationManager
    )

    /**
     * The non-null Application from the graph goes into LPChatManager's nullable parameter, and
     * the handler is the same singleton produced by providesChatHandler.
     */
    @Provides
    @Singleton
    fun provideLPChatManager(
        iChatHandler: IChatHandler,
        application: Application,
        navigationManager: NavigationManager,
        iEnvironment: IEnvironment
    ): LPChatManager = LPChatManager(iChatHandler, application, navigationManager, iEnvironment)

    /**
     * Exposes ChatRepository only as IChatRepository, so the handler depends on the interface
     * type.
     */
    @Provides
    @Singleton
    fun providesChatRepository(chatApiClient: ChatApiClient): IChatRepository = ChatRepository(chatApiClient)
}
