package com.meldalio.tworld.hsi.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Calls [onNetworkChanged] for every connectivity or airplane mode broadcast it is registered for.
 */
class NetworkChangeReceiver(private val onNetworkChanged: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        onNetworkChanged()
    }
}
