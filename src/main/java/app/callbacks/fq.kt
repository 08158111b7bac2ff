/*
 * Runnable that, whatever type it holds, writes "Beacon ranging timeout" through beaconManager.b
 * and then calls beaconManager.j().
 */
package app.callbacks

import io.radar.sdk.RadarBeaconManager

class MultiRunnable(@JvmField val beaconManager: RadarBeaconManager, @JvmField val type: Int) : Runnable {
  override fun run() {
    when (type) {
      0 -> {
        beaconManager.b.a("Beacon ranging timeout", null, null)
        beaconManager.j()
      }
      else -> {
        beaconManager.b.a("Beacon ranging timeout", null, null)
        beaconManager.j()
      }
    }
  }
}
