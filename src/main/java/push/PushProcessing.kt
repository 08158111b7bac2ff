package push

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.push.fcm.AirshipFirebaseIntegration

fun processPushMessage(context: Context, remoteMessage: RemoteMessage) {
    AirshipFirebaseIntegration.processMessageSync(context, remoteMessage)
}

fun processPushToken(context: Context, token: String) {
    AirshipFirebaseIntegration.processNewToken(context, token)
}
