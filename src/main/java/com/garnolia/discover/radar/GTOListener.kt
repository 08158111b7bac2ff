/*
 * Contract through which the Radar receiver reports errors and user locations for handling.
 */
package com.garnolia.discover.radar

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarUser

interface GTOListener {
    fun onRadarError(status: Radar.RadarStatus?)
    suspend fun saveUserLocationData(user: RadarUser)
}
