/*
 * Builds an impression analytics event for a home-screen prizes module and sends it through the
 * view model's analytics manager. The impression supplies descriptive fields, and the module
 * supplies position and logging data.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.model.components.BaseComponent

internal fun HomeScreenViewModel.logMQTTImpression(
    eventAction: String,
    impression: BaseImpressionInfo?,
    module: BaseComponent,
) {
    // When impression is null, the module type, destination, attribute and text version are all
    // null. The target name, positions and dynamic identifier still come from the module, and chat
    // context comes from the view model.
    val perAttribute = MQTTAttribute(
        function = "Impression",
        category = "Prizes",
        module = impression?.getModuleType(),
        subModule = "Tuesdays",
        destination = impression?.getDestination(),
        attribute = impression?.getAttribute(),
        targetName = module.moduleType,
        textVersion = impression?.getDescriptor(),
        listPosition = module.sectionPosition,
        compNumberByType = module.modulePosition,
        chatContext = chatContext,
        dynamicIdentifier = module.loggingData,
    )
    val perPageInfo = MQTTAnalyticInfo(eventAction, perAttribute)
    // The attribute is wrapped with the event action in MQTTAnalyticInfo before sending, and null
    // is passed as the second argument.
    homeAnalyticManager.analytics.sendEvent(perPageInfo, null)
}
