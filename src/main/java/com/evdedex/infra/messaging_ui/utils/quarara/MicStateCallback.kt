package com.evdedex.infra.messaging_ui.utils.quarara

import android.webkit.ValueCallback

/**
 * The value must be a String at runtime, or the cast throws ClassCastException.
 */
class MicStateCallback<T>(
    private val callback: (Boolean) -> Unit
) : ValueCallback<T> {
    override fun onReceiveValue(value: T) {
        // The microphone is active unless the script result reports it as muted
        callback.invoke((value as String).contains("muted").not())
    }
}
