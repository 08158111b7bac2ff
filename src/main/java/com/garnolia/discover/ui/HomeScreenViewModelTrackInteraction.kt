/*
 * Forwards an offer click and all its analytics payloads unchanged to
 * homeAnalyticManager.logOfferClick.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo

internal suspend fun trackInteraction(
    viewModel: HomeScreenViewModel,
    info: BaseImpressionInfo?,
    loggingData: Map<String, String?>?,
    additionalInfo: Map<String, String?>?,
    offerAdditionalInfo: Map<String, Any?>,
    mqttEventAction: String
) {
    // Named arguments pass each parameter to the callee parameter of the same name, with no
    // changes.
    viewModel.homeAnalyticManager.logOfferClick(
        info = info,
        loggingData = loggingData,
        additionalInfo = additionalInfo,
        offerAdditionalInfo = offerAdditionalInfo,
        mqttEventAction = mqttEventAction
    )
}
