package com.garnolia.backgroundengine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Base of the engine's Hilt receivers: the generated Hilt_ class injects in its onReceive and then
 * calls this one, which does nothing, so the subclass's own onReceive runs with its fields set.
 */
abstract class HiltBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
