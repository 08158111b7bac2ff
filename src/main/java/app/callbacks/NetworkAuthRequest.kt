/*
 * Serializable request body whose SerialName keeps the serialized type name separate from this
 * class name; toString uses that same short name.
 */
package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.DasNetworkAuthRequest")
data class NetworkAuthRequest(
    val device: DeviceRequestInfo,
    val app: AppNetAuth,
    val networkDetails: NetworkDetails2,
    val transId: String,
    val oauthParams: Map<String, String>
) {
    /**
     * Lists all five fields in declaration order.
     */
    override fun toString(): String =
        "DasNetworkAuthRequest(device=$device, app=$app, networkDetails=$networkDetails, transId=$transId, oauthParams=$oauthParams)"
}
