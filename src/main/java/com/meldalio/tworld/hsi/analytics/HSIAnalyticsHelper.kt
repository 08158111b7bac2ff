package com.meldalio.tworld.hsi.analytics

import android.content.Context
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import javax.inject.Singleton

/**
 * Bundles the dependencies handed to HSIBaseViewModel; context is nullable, so any code using it
 * must handle null.
 */
@Singleton
class HSIAnalyticsHelper(
    val cmsRepository: ICmsRepository,
    val holder: HSIUserRouterDataHolder,
    val mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager,
    val routerCommunicationManager: ILocalRouterCommunicationManager,
    val context: Context?
)
