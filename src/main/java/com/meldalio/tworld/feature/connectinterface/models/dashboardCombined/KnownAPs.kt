package com.meldalio.tworld.feature.connectinterface.models.dashboardCombined

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.DataSource
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.Sensor
import kotlinx.parcelize.Parcelize

/**
 * This data class represents the known access points details of the device.
 *
 * @property id The unique identifier of the record.
 * @property deviceId  The device ID to which the data applies.
 * @property hardwareId the hardware id of the device
 * @property timestamp The timestamp of the record.
 * @property updateDate The date of the last update.
 * @property type The sensor type.
 * @property dataSource The data source of the record.
 * @property accessPoints The known access points.
 */
@Parcelize
data class KnownAPs(

    val id: String?,
    val deviceId: String?,
    val hardwareId: String?,
    val timestamp: String?,
    val updateDate: String?,
    val type: Sensor.Type?,
    val dataSource: DataSource?,
    val accessPoints: List<AccessPoints>?

) : Parcelable {

    @Parcelize
    data class AccessPoints(
        val accessPointName: String?,
        val connectionType: String?,
        val signalStrength: Int?
    ) : Parcelable
}
