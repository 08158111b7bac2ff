/*
 * Supplies the device's Firebase Cloud Messaging token. It prefers a copy cached in default shared
 * preferences, and otherwise requests the token from FirebaseMessaging and caches the result.
 * getToken runs on the IO dispatcher and returns a Deferred that callers await, and the latest
 * value is also left in currentToken.
 */
package com.valsaro.chat.fcm

import android.app.Activity
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import app.callbacks.putPrefString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FcmTokenManager(context: Activity) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var currentToken: String? = null

    /**
     * Each call creates a new scope with a SupervisorJob, so the work is not bound to the caller's
     * coroutine scope.
     */
    fun getToken (): Deferred<String?> = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    ).async {
        // Start with token from preferences
        currentToken = preferences.getString("fcmToken", null)

        // Only a missing cached token triggers a Firebase request; a stored token is returned
        // without being checked.
        if (currentToken == null) {
            // Bridges the Task callback into the coroutine. Each branch resumes once, so a failure
            // completes the Deferred with null instead of throwing.
            currentToken = suspendCoroutine { continuation ->
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        currentToken = task.result
                        Timber.tag("ChatBot FCM").i("FCM token updated: $currentToken")
                        val fcmToken = currentToken!!
                        Timber.tag("ChatBot FCM").i("FCM token updated: $fcmToken")
                        preferences.putPrefString("fcmToken", fcmToken)
                        continuation.resume(currentToken)
                    } else {
                        Timber.tag("ChatBot FCM").w("Couldn't get FCM token")
                        continuation.resume(null)
                    }
                }
            }
        }

        currentToken
    }

}
