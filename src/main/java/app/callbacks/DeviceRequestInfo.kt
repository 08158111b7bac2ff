package app.callbacks

import kotlinx.serialization.Serializable

@Serializable
data class DeviceRequestInfo(
    val deviceName: String?,
    val imei: String?,
    val imsi: String?,
    val publicKey: String?,
    val platform: String?,
    val fcmId: String?
)
