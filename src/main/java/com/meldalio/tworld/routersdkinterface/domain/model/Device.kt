package com.meldalio.tworld.routersdkinterface.domain.model

data class Device(val name: String,
                  val address: Address? = null,
                  val connectionInfo: ConnectionInfo? = null,
                  val schedule: Schedule? = null,
                  val rgmDeviceId: String? = null,
                  val connectedToName: String? = null) {
  // Maps the signal strength (dBm) to a level from 1 (weakest) to 4; positive values give 0
  fun getPositiveSignalValueForSignalStrength(): Int {
    // A missing connectionInfo or signal strength gives 0.
    val signalStrength = connectionInfo?.signalStrength ?: return 0
    // Branches are checked in order, so -80 gives 2 and -60 gives 3.
    return when {
      signalStrength.toInt() <= -86 -> {
        1
      }
      signalStrength.toInt() <= -76 -> {
        2
      }
      signalStrength.toInt() <= -56 -> {
        3
      }
      signalStrength.toInt() <= 0 -> {
        4
      }
      else -> {
        0
      }
    }
  }
}
