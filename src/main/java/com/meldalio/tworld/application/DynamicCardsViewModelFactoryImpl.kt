/*
 * Assembles a DynamicCardsViewModel for a given user by taking shared dependencies from the
 * singleton component through the SwitchingProvider and building its two use cases by hand. The
 * create method fetches each binding, casts it to the type it needs and wires the use cases. It
 * then passes everything, along with the userId, to the view model constructor.
 */
package com.meldalio.tworld.application

import com.meldalio.tworld.application.DaggerTWorldApplication_HiltComponents_SingletonC.ViewModelCImpl.SwitchingProvider
import com.meldalio.tworld.twcore.network.concurrency.ConcurrentRequestHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAdobeAnalyticsHelper
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.dynamiccards.domain.repository.DynamicCardsRepository
import com.valsaro.dynamiccards.domain.usecase.GetDynamicCardsContentUseCase
import com.valsaro.dynamiccards.domain.usecase.ReportContentCardAnalyticsUseCase
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsViewModel
import kotlinx.serialization.json.Json

/**
 * Creates [DynamicCardsViewModel] instances with dependencies taken from the singleton component.
 */

internal class DynamicCardsViewModelFactoryImpl(
    private val provider: SwitchingProvider
) : DynamicCardsViewModel.DynamicCardsViewModelFactory {

    override fun create(
        userId: String
    ): DynamicCardsViewModel {
        // Each dependency is cast to the type the constructors need. A binding of another type
        // fails here with a ClassCastException when create runs.
        val analyticsHelper = (provider.singletonCImpl.analyticsHelper.get() as IAnalyticsHelper)

        val getDynamicCardsContentUseCase = provider
            .singletonCImpl.dynamicCardsRepository.get()
            .let {
                // A new ConcurrentRequestHelper is constructed on every create call instead of
                // being taken from the component.
                GetDynamicCardsContentUseCase(
                    it as DynamicCardsRepository,
                    ConcurrentRequestHelper()
                )
            }

        // The nested let blocks only pass each fetched binding inward. The analytics helper, the
        // Json instance and the environment provider are each fetched once, in that order, for the
        // reporting use case.
        val reportContentCardAnalyticsUseCase = provider
            .singletonCImpl
            .analyticsHelper.get()
            .let { analyticsHelper->
                provider.singletonCImpl
                    .json.get()
                    .let { json ->
                        provider.singletonCImpl.environmentProvider.get()
                            .let { environmentProvider ->
                                ReportContentCardAnalyticsUseCase(
                                    analyticsHelper as IAnalyticsHelper,
                                    json as Json,
                                    environmentProvider as IEnvironment
                                )
                            }
                    }
            }

        val adobeAnalyticsHelper = provider.singletonCImpl.adobeAnalyticsHelper.get() as IAdobeAnalyticsHelper
        val navigationManager = provider.singletonCImpl.navigationManager.get() as NavigationManager
        val authServiceProvider = provider.singletonCImpl.authServiceProvider.get() as AuthServiceProvider
        val deeplinkUtils = provider.singletonCImpl.deeplinkUtils.get() as DeeplinkUtils
        // The userId is the only per-call input. Every other argument comes from the component or
        // from the use cases built above.
        return DynamicCardsViewModel(
            userId, analyticsHelper,
            getDynamicCardsContentUseCase,
            reportContentCardAnalyticsUseCase,
            adobeAnalyticsHelper,
            navigationManager,
            authServiceProvider,
            deeplinkUtils
        )
    }

}
