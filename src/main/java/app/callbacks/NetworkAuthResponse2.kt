/*
 * Serializable response model whose SerialName keeps the serialized type name separate from this
 * class name; sessionNumber, redirectUri and expiryDate may be null.
 */
package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.DasNetworkAuthResponse")
data class NetworkAuthResponse2(
    val userId: String,
    val tmobileid: String,
    val sessionNumber: String?,
    val redirectUri: String?,
    val expiryDate: String?,
    val accessToken: AccessToken2,
    val idTokens: List<Map<String, String>>
) {
    /**
     * Lists all seven fields in declaration order, and a null field prints as null.
     */
    override fun toString(): String =
        "DasNetworkAuthResponse(userId=$userId, tmobileid=$tmobileid, sessionNumber=$sessionNumber, redirectUri=$redirectUri, expiryDate=$expiryDate, accessToken=$accessToken, idTokens=$idTokens)"
}
