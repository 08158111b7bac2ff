/*
 * Ends an ongoing video call from its notification. On the cancel action, it closes the call
 * provider held by the injected repository and removes the call notification.
 */
package com.meldalio.tworld.connect.kids_watch.receiver

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import com.meldalio.tworld.connect.data.remote.repository.VideoCallingRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class VideoCallNotificationReceiver (): Hilt_VideoCallNotificationReceiver() {
    @Inject
    lateinit var videoCallingRepository: VideoCallingRepository

    override fun onReceive(context: Context, intent: Intent) {
        // The generated Hilt base injects videoCallingRepository here, so this call must come
        // before the field is read.
        super.onReceive(context, intent)
        // Intents with any other action, or no action, are ignored.
        if(intent.action != null && intent.action == "CANCEL_CALL"){
            videoCallingRepository.videoCallServiceProvider.close()
            val notificationManager = NotificationManagerCompat.from(context)
            // This removes the call notification only if it was posted with id 2 and no tag.
            notificationManager.cancel(null, 2)
        }
    }


}
