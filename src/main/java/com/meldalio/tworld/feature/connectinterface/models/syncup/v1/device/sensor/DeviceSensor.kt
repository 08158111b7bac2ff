package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceMode
import java.util.Date
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only the primary-constructor properties to the parcel. Each Date field carries
 * its own ISO8601DateAdapter annotation because Gson applies the adapter per field, not per class.
 */
@Parcelize
data class DeviceSensor(

    // The identifier of this DeviceSensor
    override val id: String,
    // The unique identifier of the sensor device for this DeviceSensor
    override val deviceId: String,
    // The unique identifier of the hardware for this DeviceSensor
    override val hardwareId: String,
    // The timestamp of when the data was collected
    @JsonAdapter(ISO8601DateAdapter::class)
    override val timestamp: Date,
    // The timestamp of when this DeviceSensor was last updated
    @JsonAdapter(ISO8601DateAdapter::class)
    override val updateDate: Date,
    // The data source of this DeviceSensor
    override val dataSource: DataSource,

    // The name of the manufacturer of the device
    val manufacturer: String,
    // The model of the device
    val modelNumber: String,
    // The serial number of the device
    val serialNumber: String,
    // Current date and time of the device
    @JsonAdapter(ISO8601DateAdapter::class)
    val currentTime: Date,
    // UTC Offset of the device
    val utcOffset: String,
    // Timezone of the device
    val timezone: String,
    // The remaining charge of the device battery
    val batteryLevel: Int,
    // The battery status of the device
    val batteryStatus: Int,
    // The firmware version of the device
    val firmwareVersion: String,
    // The hardware version of the device
    val hardwareVersion: String,
    // The software version of the device
    val softwareVersion: String,
    // The software version of the Wi-Fi module
    val softwareWifiVersion: String,
    // Timestamp of the latest Wi-Fi module software update
    @JsonAdapter(ISO8601DateAdapter::class)
    val softwareWifiVersionUpdatedDateTime: Date?,
    // Current error codes of the device
    val errorCodes: List<ErrorCode>,
    // The current mode of the device
    val deviceMode: DeviceMode,
    // Current cellular signal strength
    val cellularSignalStrength: Int?,

    // Photocell sensor if available
    val photocellSensor: PhotocellSensor?

) : Sensor(), Parcelable {

    /**
     * This property lives in the class body rather than the constructor, so it is left out of the
     * parcel and set back to DEVICE whenever an instance is created.
     */
    @IgnoredOnParcel
    override val type: Type = Type.DEVICE

    /**
     * Each constant's numeric value is kept in code rather than taken from the ordinal, so
     * reordering or inserting constants leaves existing values unchanged.
     */
    enum class ErrorCode(val code: Int) {
        NO_ERROR(0),
        LOW_BATTERY_POWER(1),
        EXTERNAL_POWER_SUPPLY_OFF(2),
        GPS_MODULE_FAILURE(3),
        LOW_RECEIVED_SIGNAL_STRENGTH(4),
        OUT_OF_MEMORY(5),
        SMS_FAILURE(6),
        IP_CONNECTIVITY_FAILURE(7),
        PERIPHERAL_MALFUNCTION(8)
    }
}
