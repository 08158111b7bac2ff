package app.callbacks

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val networkInformation: String?,
    val deviceId: String?,
    val publicKey: String?,
    val fcmToken: String?
)

@Serializable
data class TokenManager(val version: Int)

@Serializable
data class BaseTask(
    val deviceInfo: DeviceInfo,
    val tokenManager: TokenManager,
    val transId: String,
    val extra: Map<String, String>
)

@Serializable
data class DatResponse(val dat: String)

@Serializable
data class MeshAdapters(val error: String? = null, val errorMessage: String = "")

@Serializable
data class DeviceRequestInfo(
    val deviceName: String?,
    val imei: String?,
    val imsi: String?,
    val publicKey: String?,
    val platform: String?,
    val fcmId: String?
)

@Serializable
enum class TokenType { Bearer, PoP }

@Serializable
data class AccessToken2(val token: String, val tokenType: TokenType, val expiry: Long)
