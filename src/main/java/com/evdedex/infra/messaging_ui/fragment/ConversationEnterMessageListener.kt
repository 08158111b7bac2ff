/*
 * Answers voice recording permission checks for the conversation input field. When RECORD_AUDIO is
 * not held, it posts a denied event to the messaging events proxy on the main thread, launches the
 * fragment's single permission request and reports denial to the caller at once. When RECORD_AUDIO
 * is held, the caller is told it was granted and nothing else happens.
 */
package com.evdedex.infra.messaging_ui.fragment

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.IPermissionCallback
import com.evdedex.infra.Infra
import com.evdedex.infra.ui.view.uicomponents.IEnterMessageListener
import com.evdedex.messaging.EvdeDexEventsProxy
import com.evdedex.messaging.MessagingFactory

internal class ConversationEnterMessageListener(private val fragment: ConversationFragment) :
        IEnterMessageListener {

    override fun checkVoiceRecordingPermission(callback: IPermissionCallback) {
        var isSuccess = true
        if (ContextCompat.checkSelfPermission(
                fragment.requireActivity(),
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED) {
            isSuccess = false
            // The events proxy is fetched only on the denied path, so a granted check never
            // touches the messaging factory.
            val eventsProxy: EvdeDexEventsProxy = MessagingFactory.getInstance().messaging.eventsProxy
            val permissionType = PermissionType.VOICE_RECORDING
            Infra.instance.postOnMainThread {
                eventsProxy.onPermissionDenied(permissionType)
            }
            fragment.cameraPermissionRequested = true
            fragment.singlePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }

        // The callback runs synchronously, before the launched request can return an answer, so a
        // check made without the permission always ends in onPermissionDenied.
        if (isSuccess) callback.onPermissionGranted() else callback.onPermissionDenied()
    }

    override fun onEnterMessageEvent() {

    }
}
