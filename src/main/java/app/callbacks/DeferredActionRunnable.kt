/*
 * Runs one of two deferred actions chosen by type: with 0 it calls a() on an MqttAndroidClient and
 * registers that client as a local broadcast receiver; otherwise it calls d() on a
 * RadarSimpleLogBuffer. The input must match the type, or the cast throws ClassCastException.
 */
package app.callbacks

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import info.mqtt.android.service.MqttAndroidClient
import io.radar.sdk.util.RadarSimpleLogBuffer

class DeferredActionRunnable : Runnable {
    private val input: Any
    private val type: Int

    /**
     * @param input instance of [MqttAndroidClient] if type is 0, else of [RadarSimpleLogBuffer]
     */
    constructor(input: Any, type: Int) {
        this.input = input
        this.type = type
    }

    override fun run() {
        if (type == 0) {
            val client = input as MqttAndroidClient
            client.a()
            // o is set after registering, so later runs on the same client skip registering it
            // again.
            if (!client.o) {
                val filter = IntentFilter()
                filter.addAction(".callbackToActivity.v0")
                LocalBroadcastManager.getInstance(client.b).registerReceiver(client, filter)
                client.o = true
            }
        } else {
            (input as RadarSimpleLogBuffer).d()
        }
    }
}
