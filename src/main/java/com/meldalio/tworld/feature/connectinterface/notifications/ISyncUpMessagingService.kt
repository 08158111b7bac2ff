/*
 * Declares a single method that receives a Firebase Cloud Messaging RemoteMessage to handle.
 */
package com.meldalio.tworld.feature.connectinterface.notifications

import com.google.firebase.messaging.RemoteMessage

interface ISyncUpMessagingService {

    fun handleSyncUpNotification(remoteMessage: RemoteMessage)
}
