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

    /**
     * Every kind takes the same path, so kind never changes the result. The callback always
     * receives only the status.
     */
    override fun run() {
        when (kind) {
            0 -> {
                subject.onComplete(capacity)
            }
            1 -> {
                subject.onComplete(capacity)
            }
            2 -> {
                subject.onComplete(capacity)
            }
            3 -> {
                subject.onComplete(capacity)
            }
            4 -> {
                subject.onComplete(capacity)
            }
            else -> {
                subject.onComplete(capacity)
            }
        }
    }

    init {
        this.kind = kind
        subject = aListener
        capacity = another
    }
}
