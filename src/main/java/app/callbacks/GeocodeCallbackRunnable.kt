/*
 * When run, passes a Radar geocode status and the addresses given at construction to the
 * callback's onComplete.
 */
package app.callbacks

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarAddress

class GeocodeCallbackRunnable(
    aListener: Radar.RadarGeocodeCallback,
    another: Radar.RadarStatus,
    window: Array<out RadarAddress?>?,
    kind: Int
) : Runnable {
    val kind: Int

    val subject: Radar.RadarGeocodeCallback

    val capacity: Radar.RadarStatus

    val addresses: Array<RadarAddress>?

    /**
     * Every kind takes the same path, so kind never changes the result. The callback always
     * receives the status and the addresses.
     */
    override fun run() {
        when (kind) {
            0 -> {
                subject.onComplete(capacity, addresses)
            }
            1 -> {
                subject.onComplete(capacity, addresses)
            }
            2 -> {
                subject.onComplete(capacity, addresses)
            }
            3 -> {
                subject.onComplete(capacity, addresses)
            }
            4 -> {
                subject.onComplete(capacity, addresses)
            }
            else -> {
                subject.onComplete(capacity, addresses)
            }
        }
    }

    init {
        this.kind = kind
        subject = aListener
        capacity = another
        // Null entries are dropped and a null array stays null, so the callback gets either null
        // or an array with no nulls; for example, [a, null, b] becomes [a, b].
        addresses = window?.filterNotNull()?.toTypedArray()
    }
}
