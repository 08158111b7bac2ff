/*
 * Sends the user's common properties to the analytics helper from a coroutine. The class is built
 * by injection with three parts: a property builder, an analytics sender, and the shared
 * GlobalInfo whose coroutine scope runs the work.
 */
package com.meldalio.tworld.feature.discoverinterface.analytic

import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.UserPropertyUtil
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class AnalyticEventHelper @Inject constructor(
    private val userPropertyUtil: UserPropertyUtil,
    private val mAnalyticsHelper: IAnalyticsHelper,
    private val globalInfo: GlobalInfo
) {

    fun trackUserCommonProperties() {
        // The call returns at once, and the properties are built and sent later inside the shared
        // scope. If that scope is already cancelled, nothing is sent.
        globalInfo.coroutineScope.launch {
            Timber.d("trackUserProperty  onUserLoggedIn in side launch")
            mAnalyticsHelper.sendEvent(userPropertyUtil.buildUserProperties())
        }
    }
}
