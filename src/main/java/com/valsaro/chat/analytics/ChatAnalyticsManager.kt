package com.valsaro.chat.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt shares one instance of this across the whole app.
 */
@Singleton
class ChatAnalyticsManager @Inject constructor(
    private val analyticHelper: IAnalyticsHelper,
) {

}
