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
