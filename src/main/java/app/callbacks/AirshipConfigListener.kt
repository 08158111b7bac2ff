/*
 * Reacts to an Airship runtime config change by branching on kind, which is fixed at construction,
 * and acting on the wrapped component. Kind must match the component's real type, or the cast
 * throws ClassCastException. Kinds 0, 1 and 2 each make a single call on a channel, message center
 * or metered-usage component. Any other kind treats the component as RemoteData, syncs the CONTACT
 * provider's flag, and then makes two more calls.
 */
package app.callbacks

import com.urbanairship.AirshipComponent
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.config.AirshipRuntimeConfig
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.meteredusage.AirshipMeteredUsage
import com.urbanairship.remotedata.RemoteData
import com.urbanairship.remotedata.RemoteDataSource

class AirshipConfigListener(val component: AirshipComponent, val kind: Int) : AirshipRuntimeConfig.ConfigChangeListener {

    override fun a() {

        when (kind) {
            0 -> {
                (component as AirshipChannel).i(2)
            }
            1 -> {
                (component as MessageCenter).g.b()
            }

            2 ->{
                (component as AirshipMeteredUsage).i()
            }

            else -> {
                val input = component as RemoteData
                // A null flag counts as false, so a missing value is treated as off.
                val optInLevel: Boolean = input.e.d().d ?: false

                // Only the first CONTACT provider is checked; if there is none, the block is
                // skipped and the calls below still run.
                input.k.firstOrNull { it.a == RemoteDataSource.CONTACT }?.also { provider ->
                    if (provider.c() != optInLevel) {
                        // The write happens only when c() differs from the flag, so an unchanged
                        // value causes no write.
                        provider.c.o(provider.f, optInLevel)
                    }
                }

                input.q()
                input.i()
            }
        }


    }
}
