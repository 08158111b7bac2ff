/*
 * Privacy-change listener that reacts for the component chosen by kind: 0 calls k then p on
 * InAppAutomation, 1 and 3 call i on LiveUpdateManager or RemoteConfigManager, 2 queues work for
 * MessageCenter, and any other kind refreshes RemoteData.
 */
package app.callbacks

import com.urbanairship.AirshipComponent
import com.urbanairship.AirshipExecutors
import com.urbanairship.PrivacyManager
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.liveupdate.LiveUpdateManager
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.remoteconfig.RemoteConfigManager
import com.urbanairship.remotedata.RemoteData

class PrivacyChangeListener(val component: AirshipComponent, val kind: Int) :
    PrivacyManager.Listener {
    override fun a() {
        when (this.kind) {
            0 -> {
                val inAppAutomation = this.component as InAppAutomation
                inAppAutomation.k()
                inAppAutomation.p()

            }

            1 -> {
                val liveUpdateManager = this.component as LiveUpdateManager
                liveUpdateManager.i()

            }

            2 -> {
                val messageCenter = this.component as MessageCenter
                // The MessageCenter work is queued on the executor from AirshipExecutors.a()
                // rather than run on the thread that delivers the privacy callback.
                AirshipExecutors.a().execute(MultiActionRunnable(messageCenter, 27))

            }

            3 -> {
                val remoteConfigManager = this.component as RemoteConfigManager
                remoteConfigManager.i()

            }

            else -> {
                val remoteData = this.component as RemoteData
                val isEnabled = remoteData.g.c()
                // getAndSet stores the new flag and returns the old one, so i runs only on a
                // false-to-true change: old false, new true runs it, while old true, new true
                // skips it.
                if (!remoteData.t.getAndSet(isEnabled) && isEnabled) {
                    remoteData.i()
                }

            }
        }
    }
}
