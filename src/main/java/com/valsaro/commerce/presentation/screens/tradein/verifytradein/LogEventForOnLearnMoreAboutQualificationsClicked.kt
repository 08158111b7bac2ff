/*
 * Records a Learn More About Qualifying Conditions tap through the analyticsHelper of
 * tradeInAnalyticManager. It sends eventName, eventDescription, actionDetail and params built by
 * paramsOf, not an attribute map.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import app.callbacks.paramsOf

fun VerifyTradeInViewModel.logEventForOnLearnMoreAboutQualificationsClicked() {
    tradeInAnalyticManager.analyticsHelper.trackEvent(
        eventName = "Learn More About Qualifying Conditions",
        eventDescription = "Learn More About Qualifying Conditions",
        screenName = "Trade In : Summary and Conditions",
        actionDetail = "Trade In : Summary and Conditions",
        params = paramsOf("tool_name", "Device Trade-In")
    )
}
