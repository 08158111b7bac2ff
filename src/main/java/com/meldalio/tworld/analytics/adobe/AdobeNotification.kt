package com.meldalio.tworld.analytics.adobe

import android.content.Intent
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncore.TmoAnalyticsProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, holding only the analytics provider it is given.
 */
@Singleton
class AdobeNotification @Inject constructor(private val analyticsProvider: TmoAnalyticsProvider) {

    /**
     * Puts the message id and the journey tracking payload ("_xdm") on the intent that opens the
     * app, so that opening the notification can be reported against the same message.
     */
    fun trackNotification(intent: Intent, messageId: String, data: Map<String, String>) {
        intent.putExtra(EXTRA_MESSAGE_ID, messageId)
        data[XDM_KEY]?.let { intent.putExtra(EXTRA_XDM, it) }
    }

    /**
     * Reports the notification as shown on this device.
     */
    fun trackNotificationForLocalImpressions(intent: Intent) {
        analyticsProvider.trackIntentAction(intent, TmoContractActionType.LOCAL_IMPRESSIONS)
    }

    companion object {
        const val EXTRA_MESSAGE_ID = "messageId"
        const val EXTRA_XDM = "adobe_xdm"
        private const val XDM_KEY = "_xdm"
    }
}
