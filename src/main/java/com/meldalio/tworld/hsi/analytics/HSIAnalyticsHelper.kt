package com.meldalio.tworld.hsi.analytics

import android.content.Context
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Bundles the dependencies handed to HSIBaseViewModel.
 */
@Singleton
class HSIAnalyticsHelper @Inject constructor(
    val cmsRepository: ICmsRepository,
    val userRouterDataHolder: HSIUserRouterDataHolder,
    val analyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
    val routerCommunicationManager: ILocalRouterCommunicationManager,
    @ApplicationContext val context: Context
)
