/*
 * Sets up the map screen once: it asks the view model to check location, reads the device ID and
 * app version, and passes both with the package name into a listener attached to the push-token
 * request. It then starts the unread-count load on the view model's scope, hands the chat-icon
 * update callback to the chat handler and starts the chat service for the "Map Screen" source.
 */
package com.meldalio.tworld.connect.map

import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.callbacks.RegisterDeviceListener
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

fun connectMainScreen1(
    viewModel: ConnectMapViewModel,
    activity: Activity
) {
    viewModel.checkForLocation()

    val packageName = activity.applicationContext.packageName
    // Both values live in mutable refs that the token listener holds, so it gets whatever they
    // contain when it runs; each starts empty and stays empty if its lookup below fails.
    val appVersion = Ref.ObjectRef<String>()
    appVersion.element = ""
    val deviceId = Ref.ObjectRef<String>()
    deviceId.element = ""

    // code for device Id
    try {
        // Any exception from the settings lookup is only printed, which leaves the device ID
        // empty.
        deviceId.element = Settings.Secure.getString(
            activity.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // code for version
    try {
        val pInfo = activity.packageManager.getPackageInfo(packageName, 0)
        appVersion.element = pInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    // code for push
    FirebaseMessaging.getInstance().token.addOnCompleteListener(
        RegisterDeviceListener(
            appVersion, packageName, deviceId, viewModel
        )
    )

    // The unread-count call runs in a coroutine tied to the view model, so it outlives this
    // function's return and is cancelled when the view model is cleared.
    viewModel.viewModelScope.launch {
        viewModel.unReadMessageCount()
    }

    val updateCallBack = viewModel.updateChatIcon()

    // The close callback is registered before the service starts, so it is in place for the first
    // close.
    viewModel.chatHandler.setOnChatClosed(updateCallBack)
    viewModel.chatHandler.startChatService(activity, "Map Screen", false)
}
