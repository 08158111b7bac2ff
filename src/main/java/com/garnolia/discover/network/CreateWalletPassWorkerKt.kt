/*
 * Converts a successful adaptive-link response into WorkManager Data under the worker's output
 * keys, so observers of the work can read the link id, external id and URLs. The JvmName fixes the
 * name of the generated class.
 */
@file:JvmName("CreateWalletPassWorkerKt")

package com.garnolia.discover.network

import androidx.work.Data
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkResponseBody
import com.garnolia.discover.network.CreateWalletPassWorker.Companion.ADAPTIVE_ANDROID_URL_KEY
import com.garnolia.discover.network.CreateWalletPassWorker.Companion.ADAPTIVE_IOS_URL_KEY
import com.garnolia.discover.network.CreateWalletPassWorker.Companion.ADAPTIVE_LINK_EXTERNAL_ID_KEY
import com.garnolia.discover.network.CreateWalletPassWorker.Companion.ADAPTIVE_LINK_ID_KEY
import com.garnolia.discover.network.CreateWalletPassWorker.Companion.ADAPTIVE_LINK_URL_KEY

/**
 * Each value is read through adaptiveLinkData?, so a response with null adaptiveLinkData still
 * builds Data, with all five entries null, rather than throwing.
 */
fun CreateAdaptiveLinkResponseBody.toWorkData(): Data = Data.Builder()
    .putString(ADAPTIVE_LINK_ID_KEY, adaptiveLinkData?.adaptiveLinkId)
    .putString(ADAPTIVE_LINK_EXTERNAL_ID_KEY, adaptiveLinkData?.adaptiveLinkExternalId)
    .putString(ADAPTIVE_LINK_URL_KEY, adaptiveLinkData?.adaptiveUrl)
    .putString(ADAPTIVE_IOS_URL_KEY, adaptiveLinkData?.iosUrl)
    .putString(ADAPTIVE_ANDROID_URL_KEY, adaptiveLinkData?.androidUrl)
    .build()
