/*
 * Fans analytics calls out to five providers in a fixed order. trackEvent does nothing while the
 * login preference reports locked. Otherwise it launches on an IO-dispatched scope and returns at
 * once, forwarding its arguments by position to each provider's logEvent. sendEvent suspends and
 * calls each provider's tagUserProperty in the caller's context, with no lock check.
 */
package com.meldalio.tworld.analytics

import com.meldalio.tworld.analytics.adobe.AdobeAnalyticsHelper
import com.meldalio.tworld.analytics.airship.AirshipAnalyticsHelper
import com.meldalio.tworld.analytics.alchemer.AlchemerAnalyticsHelper
import com.meldalio.tworld.analytics.ga4.GA4AnalyticsHelper
import com.meldalio.tworld.analytics.mqtt.MqttAnalyticsHelper
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class AnalyticsHelperImpl @Inject constructor(
    standardDispatchers: StandardDispatchers,
    mqttAnalyticsHelper: MqttAnalyticsHelper,
    ga4AnalyticsHelper: GA4AnalyticsHelper,
    airshipAnalyticsHelper: AirshipAnalyticsHelper,
    alchemerAnalyticsHelper: AlchemerAnalyticsHelper,
    adobeAnalyticsHelper: AdobeAnalyticsHelper,
    private val loginPreference: ILoginPreference
) : IAnalyticsHelper {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later trackEvent calls
     * still run.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + standardDispatchers.ioDispatcher)

    /**
     * Providers are called in this order; an exception thrown by one stops the remaining providers
     * for that call.
     */
    private val providers = listOf<IAnalyticsProvider>(
        mqttAnalyticsHelper,
        ga4AnalyticsHelper,
        airshipAnalyticsHelper,
        alchemerAnalyticsHelper,
        adobeAnalyticsHelper
    )

    override fun trackEvent(
        category: String?,
        action: String?,
        label: String?,
        name: String,
        props: Map<String, Any?>?,
        extras: Map<String, Any?>?,
        analyticFilterType: Int
    ) {
        if (!loginPreference.isLocked()){
            scope.launch {
                providers.forEach {
                    // Arguments map positionally: category to eventType, action to eventCategory,
                    // label to subCategory, name to eventAction, props to attribute, extras to
                    // page.
                    it.logEvent(
                        category,
                        action,
                        label,
                        name,
                        props,
                        extras,
                        analyticFilterType
                    )
                }
            }
        }
    }

    override suspend fun sendEvent(props: Map<String, Any?>) {
        dispatchUserProperty(props)
    }

    private suspend fun dispatchUserProperty(
        map: Map<String, Any?>?
    ) {
        providers.forEach {
            it.tagUserProperty(map)
        }
    }

}
