package app.callbacks

import com.valsaro.datsdk.networkauthentication.model.NetworkAuthRequestConfig

/**
 * This data class represents runtime data required by the SDK.
 *
 * @property networkAuthConfig The configuration model containing the settings for network authentication requests.
 * @property environment The deployment environment that the SDK should target.
 * @property transId A transaction ID for tracking requests.
 * @property language The language setting.
 */
data class NetworkAuthRunTimeData(
    val config: NetworkAuthRequestConfig,
    val environment: String,
    val transId: String,
    val language: Int
)
