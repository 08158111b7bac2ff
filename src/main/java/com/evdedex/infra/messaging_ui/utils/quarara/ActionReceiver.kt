/*
 * Forwards the four call-control broadcast actions in QuararaUtils' filter to an
 * OnQuararaActionListener, one listener method per action.
 */
package com.evdedex.infra.messaging_ui.utils.quarara

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ActionReceiver(
    private val onQuararaActionListener: OnQuararaActionListener
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored. For end_call, the "dialog.id" extra set by
        // createRemoteAction is passed on and may be null.
        when (intent?.action) {
            "action.flip_camera" -> onQuararaActionListener.onFlipCamera()
            "action.mute_video" -> onQuararaActionListener.onMuteVideo()
            "action.end_call" -> onQuararaActionListener.onEndCall(intent?.getStringExtra("dialog.id"))
            "action.mute_mic" -> onQuararaActionListener.onMuteMic()
        }
    }
}
