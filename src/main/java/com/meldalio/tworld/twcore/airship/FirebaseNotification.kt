/*
 * Runs as the app's Firebase messaging service, logging each incoming message and token refresh
 * and then handing it to the Airship Firebase integration for processing.
 */
package com.meldalio.tworld.twcore.airship

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import timber.log.Timber

class FirebaseNotification : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Timber.d("onMessageReceived | $message")
        // The message is processed synchronously before onMessageReceived returns.
        AirshipFirebaseIntegration.processMessageSync(this@FirebaseNotification, message)

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken | $token")
        // Passes the refreshed token to Airship so its push registration uses the new token.
        AirshipFirebaseIntegration.processNewToken(this@FirebaseNotification, token)
    }

}
