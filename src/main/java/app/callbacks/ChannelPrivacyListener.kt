/*
 * Runs when the privacy manager notifies its listeners: unless channel.f.d(32) is true, it passes
 * the tags key and the pending audience updates key to q, each under its own lock, and it always
 * calls i(2) afterwards.
 */
package app.callbacks

import com.urbanairship.PreferenceDataStore
import com.urbanairship.PrivacyManager
import com.urbanairship.channel.AirshipChannel
import kotlin.concurrent.withLock

class ChannelPrivacyListener(private val dataStore: PreferenceDataStore, private val channel: AirshipChannel) : PrivacyManager.Listener {

    override fun a() {
        channel.apply {
            if (!f.d(*intArrayOf(32))) {
                o.withLock { dataStore.q("com.urbanairship.push.TAGS") }
                i.d.withLock { i.a.q("com.urbanairship.channel.PENDING_AUDIENCE_UPDATES") }
            }
            i(2)
        }
    }
}
