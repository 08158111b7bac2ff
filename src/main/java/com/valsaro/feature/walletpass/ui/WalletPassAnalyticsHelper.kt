/*
 * Sends analytics events for the wallet pass feature: clicks on the add-to-wallet button and on
 * links, impressions, a no-campaign-data case, a Google Wallet button event and a screen view.
 * Each public method launches a coroutine on the injected scope and calls the analytics manager
 * inside it, so the caller returns before the event is logged. Most methods pass their source and
 * campaign through buildAnalyticsParams, which turns them into a fixed set of string keys. The
 * helper holds no state of its own, so its methods can be called in any order.
 */
package com.valsaro.feature.walletpass.ui

import com.meldalio.tworld.feature.discoverinterface.model.appconfig.Campaign
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.valsaro.core.model.common.properties.LocationParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Events launch on coroutineScope, so once that scope is cancelled, later calls log nothing.
 */
class WalletPassAnalyticsHelper @Inject constructor(   val analyticsManager: TWAnalyticManager,
                                   val coroutineScope: CoroutineScope) {


    /**
     * Logs under "wallet_pass" with the button title as attribute and a fixed CREATE_PASS action,
     * whatever the title is.
     */
    fun logAddToWalletClickEvent(buttonTitle: String?, source: String?, campaign: Campaign?) {
        coroutineScope.launch {
            analyticsManager.logInteraction(
                eventName = "wallet_pass",
                info = BaseImpressionInfo(
                    attribute = buttonTitle,
                    objectId = "wallet_addpass",
                    objectType = "button"
                ),
                eventAction = mapOf("action" to "CREATE_PASS"),
                moreInfo = buildAnalyticsParams(source, campaign),

            )
        }

    }
    fun logAddToWalletImpression(source: String?, campaign: Campaign?) {
        coroutineScope.launch {
            analyticsManager.logImpression(
                impressionEventName = "wallet_pass",
                extraInfo = buildAnalyticsParams(source, campaign),

                )
        }

    }

    /**
     * The destination becomes the action value, so a null destination is put into the map as null.
     */
    fun logLinkClickEvent(attribute: String?, destination: String?, source: String?, campaign: Campaign?) {
        coroutineScope.launch {
            analyticsManager.logInteraction(
                eventName = "landing_page",
                info = BaseImpressionInfo(
                    attribute = attribute,
                    objectType = "link",
                    ),
                eventAction = mapOf("action" to destination),
                moreInfo = buildAnalyticsParams(source, campaign),

                )
        }

    }

    fun logWalletPassImpression(source: String?, campaign: Campaign?) {
        coroutineScope.launch {
            analyticsManager.logImpression(
                impressionEventName = "wallet_pass",
                extraInfo = buildAnalyticsParams(source, campaign),

                )
        }
    }

    /**
     * All six keys are always written, with missing parts as empty strings. For example, a
     * campaign named "Spring" with no landing page gives campaign_name "Spring" and empty
     * incentive_id and incentive_name.
     */
    private fun buildAnalyticsParams(source: String?, campaign: Campaign?): Map<String, String> {
        val params = mutableMapOf<String, String>()


        params["source"] = source.orEmpty()
        params["campaign_name"] = campaign?.name.orEmpty()
        params["campaign_id"] = campaign?.id.orEmpty()
        params["type"] = campaign?.passType.orEmpty()
        params["incentive_id"] = campaign?.landingPage?.incentiveId.orEmpty()
        params["incentive_name"] = campaign?.landingPage?.incentiveName.orEmpty()
        return params
    }
    /**
     * Reason is always "no_data", and a null parameters object
     * yields empty source and campaign_id.
     */
    fun logNoCampaignData(parameters: LocationParameters?) {
        coroutineScope.launch {
            val baseInfo = BaseImpressionInfo(
                objectId = "wallet_pass"
            )

            val customParams = mapOf(
                "source" to (parameters?.source ?: ""),
                "campaign_id" to (parameters?.campaignId ?: ""),
                "reason" to "no_data"
            )

            // Logged under the "profile" event name, while the object id in the base info is
            // "wallet_pass".
            analyticsManager.logImpression(
                impressionEventName = "profile",
                info = baseInfo,
                extraInfo = customParams
            )
        }
    }

    /**
     * With null locationParameters nothing is tracked. Otherwise, campaignName "summer" and source
     * "home" give "wallet_pass_summer_home".
     */
    fun logGoogleWalletButtonClick(locationParameters: LocationParameters?) {
        coroutineScope.launch {
            // Event name built from the campaign name and the source
            locationParameters?.let { params ->
                val eventName = "wallet_pass_${params.campaignName}_${params.source}"
                analyticsManager.trackEvent(eventName)
            }
        }
    }

    fun logScreenView() {
        coroutineScope.launch {
            analyticsManager.trackScreenView("wallet_pass",null)
        }
    }
}
