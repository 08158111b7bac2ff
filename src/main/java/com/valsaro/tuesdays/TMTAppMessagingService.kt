package com.valsaro.tuesdays

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.BaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.tmtnetworking.common.worker.TMTLottieWorker
import com.valsaro.tuesdays.worker.DownloadWorker
import push.processPushMessage
import push.processPushToken

/**
 * TMTAppMessagingService
 *
 * Push messaging service for Tuesdays.
 *
 * Responsibilities:
 *  - onMessageReceived: Forwards payloads containing `com.urbanairship.push.ALERT` to the push handler.
 *  If payload contains a `config` key enqueues DownloadWorker -> TMTLottieWorker.
 *  - onNewToken: Passes the new token to the push handler.
 *
 * Work is enqueued sequentially: TMTLottieWorker runs after DownloadWorker.
 */
class TMTAppMessagingService : BaseMessagingService() {
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val data = remoteMessage.data

    // The checks are independent; a message with both keys is handled as a push and also starts
    // the download.
    if (data.containsKey("com.urbanairship.push.ALERT")) {
      processPushMessage(applicationContext, remoteMessage)
    }

    if (data.containsKey("config")) {
      val context = applicationContext
      val downloadRequest = OneTimeWorkRequest.Builder(DownloadWorker::class.java).build()
      val lottieRequest = OneTimeWorkRequest.Builder(TMTLottieWorker::class.java).build()

      // The lottie request runs only after the download succeeds, and fails with it if the
      // download fails. This is not unique work, so every config message enqueues a new chain.
      WorkManager.getInstance(context).beginWith(listOf(downloadRequest)).then(listOf(lottieRequest)).enqueue()
    }
  }

  override fun onNewToken(token: String) {
    processPushToken(applicationContext, token)
  }
}
