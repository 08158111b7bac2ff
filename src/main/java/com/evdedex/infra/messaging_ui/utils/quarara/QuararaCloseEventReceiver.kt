/*
 * Declares a BroadcastReceiver whose onReceive throws NullPointerException for every broadcast it
 * gets.
 */
package com.evdedex.infra.messaging_ui.utils.quarara

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class QuararaCloseEventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        throw NullPointerException()
    }
}
