/*
 * Asks the server whether this device is registered for push for a brand and app, and reports true
 * only when the server says it is registered with the same device token. execute() checks the app
 * id, then waits for network and authentication before building the request URL from
 * PusherHelper's domain and consumer id. The answer is stored per brand in PreferenceManager and
 * passed to the callback. Failures go to callback.onError, most of them posted to the main thread.
 */
package com.evdedex.messaging.commands.pusher

import android.text.TextUtils

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.InternetConnectionService
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest
import com.evdedex.infra.otel.LPTraceType
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.SynchronizedAuthenticationCompletedCallback
import com.evdedex.messaging.model.SynchronizedInternetConnectionCallback

import org.json.JSONObject

class GetIsPusherRegisteredCommand(private val messaging: Messaging,
                                   private val brandId: String,
                                   private val deviceToken: String?,
                                   private val appId: String,
                                   private val authParams: LPAuthenticationParams?,
                                   private val callback: ICallback<Boolean, Exception>
): Command{
    private val LOG_TAG = "GetIsPusherRegisteredCommand"

    /**
     * Created in execute() once appId passes the check; it stays null on the missing-appId path,
     * and every later use goes through safe calls.
     */
    private var pusherHelper: PusherHelper? = null

    override fun execute() {
        when {
            TextUtils.isEmpty(appId) -> {
                callback.onError(Exception("Unable to make request. Error: Missing appID"))
                reportError(Exception("Unable to make request. Error: Missing appID"))
            }
            else -> {
                pusherHelper = PusherHelper(messaging, brandId)
                when {
                    // Without network, the request is deferred to a
                    // SynchronizedInternetConnectionCallback that calls authorizeAndSendRequest.
                    InternetConnectionService.isNetworkAvailable() -> authorizeAndSendRequest()
                    else -> SynchronizedInternetConnectionCallback {authorizeAndSendRequest()}.execute()
                }
            }
        }
    }

    private fun authorizeAndSendRequest() {
        // When execute() on the authentication callback returns false, the command calls
        // messaging.connect for the brand with the stored auth params.
        if (!SynchronizedAuthenticationCompletedCallback(messaging.mAccountsController, brandId, object : ICallback<Void, Exception> {
                override fun onSuccess(result: Void?) {
                    try {
                        val domain = pusherHelper?.getDomain()
                        // TextUtils.isEmpty treats null as empty, so a missing pusherHelper and a
                        // missing domain both stop here.
                        if (TextUtils.isEmpty(domain)) {
                            reportError(Exception("Error: Missing Domain"))
                        } else {
                            val consumerId = pusherHelper?.getConsumerId()
                            if (TextUtils.isEmpty(consumerId)) {
                                reportError(Exception("Error: Missing consumerID"))
                            } else {
                                // Fills the template in order: domain as the host, brandId in the
                                // path, then appId and consumerId as query values.
                                val url = String.format(
                                    "https://%s/api/account/%s/device/isRegistered?appId=%s&consumerId=%s",
                                    domain,
                                    brandId,
                                    appId,
                                    consumerId
                                )
                                sendIsRegisteredRequest(url, pusherHelper?.getAuthToken())
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions here are only logged; the callback is not notified.
                        LPLog.e(LOG_TAG, ErrorCode.ERR_00000054,"sendRequest: Failed to obtain domain/consumerId/token to make request ", e)
                    }
                }

                override fun onError(e: Exception?) {
                    // A null exception is neither logged nor reported.
                    e?.let {
                        LPLog.e(LOG_TAG, ErrorCode.ERR_00000055, "authorizeAndSendRequest: Failed to authorize ", it)
                        reportError(it)
                    }
                }
            }).execute()) {
            messaging.connect(brandId, authParams, null, true)
        }
    }

    private fun sendIsRegisteredRequest(url: String, authToken: String?) {
        val certificatePinningKeys = pusherHelper?.getCertificatePinningKeys()
        val request = HttpGetRequest(url, LPTraceType.PUSHER_IS_REGISTER_REQ)
        request.addHeader("authorization", "bearer $authToken")
        request.setCertificatePinningKeys(certificatePinningKeys)
        request.callback = object : ICallback<String, Exception> {
            override fun onSuccess(response: String) {
                val responseObject = JSONObject(response)
                val serverDeviceIsRegistered = responseObject.getBoolean("isRegistered")
                val deviceTokenFromServer = responseObject.getString("deviceToken")
                // A null deviceToken never equals the server's string, so it yields false. For
                // example, if the server says registered with token x, a local token x gives true
                // and a local token y gives false.
                if (serverDeviceIsRegistered && this@GetIsPusherRegisteredCommand.deviceToken == deviceTokenFromServer) {
                    // The stored flag mirrors the result passed to the callback and is keyed by
                    // brand.
                    PreferenceManager.getInstance().putBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brandId, true)
                    callback.onSuccess(true)
                } else {
                    PreferenceManager.getInstance().putBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brandId, false)
                    callback.onSuccess(false)
                }
            }

            override fun onError(error: Exception?) {
                // HTTP errors reach the callback directly, not posted to the main thread through
                // reportError.
                callback.onError(error)
            }
        }
        HttpHandler.submit(request)
    }

    private fun reportError(e: Exception) {
        // Posting keeps error callbacks from these paths on the main thread.
        Infra.instance.postOnMainThread { callback.onError(e) }
    }
}
