/*
 * Connects call-control remote actions to broadcasts. createRemoteAction wraps an action string
 * and a dialog id in a package-scoped broadcast PendingIntent. registerActionReceiver registers an
 * ActionReceiver for the four actions in actionFilter, so those broadcasts reach an
 * OnQuararaActionListener. sendCloseSilentlyBroadcast sends a separate action that the filter does
 * not include.
 */
package com.evdedex.infra.messaging_ui.utils.quarara

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import kotlin.math.absoluteValue

object QuararaUtils {
    /**
     * Lists exactly the actions ActionReceiver handles. action.close_silently is not among them,
     * so the receiver registered here never gets that broadcast.
     */
    private val actionFilter = IntentFilter("action.flip_camera").apply {
        addAction("action.end_call")
        addAction("action.mute_mic")
        addAction("action.mute_video")
    }

    fun sendCloseSilentlyBroadcast(activity: FragmentActivity) {
        // setPackage limits delivery to receivers in this app.
        val intent = Intent("action.close_silently").setPackage(activity.packageName)
        activity.sendBroadcast(intent)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createRemoteAction(
        context: Context,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes contentDescriptionRes: Int,
        action: String,
        dialogId: String
    ): RemoteAction {
        // Derives the request code from both strings. The same action and dialog give the same
        // code, so FLAG_UPDATE_CURRENT refreshes that PendingIntent's extras, while different
        // pairs usually get separate PendingIntents.
        val requestId = action.hashCode() + dialogId.hashCode()
        val intent = Intent(action).setPackage(context.packageName).putExtra("dialog.id", dialogId)
        // FLAG_IMMUTABLE stops whoever holds the PendingIntent from changing its intent, and
        // Android 12 and later require a mutability flag.
        val intentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return RemoteAction(
            Icon.createWithResource(
                context,
                iconRes
            ),
            context.getString(titleRes),
            context.getString(contentDescriptionRes),
            PendingIntent.getBroadcast(context,
                requestId.absoluteValue,
                intent,
                intentFlags)
        )
    }

    /**
     * Registers a not-exported ActionReceiver on this activity and returns it so it can be
     * unregistered later. If registration throws, the exception is dropped and null is returned.
     */
    fun FragmentActivity.registerActionReceiver(onQuararaActionListener: OnQuararaActionListener): BroadcastReceiver? {
        val receiver = ActionReceiver(onQuararaActionListener)
        return runCatching {
            ContextCompat.registerReceiver(this, receiver, actionFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            receiver
        }.getOrNull()
    }
}
