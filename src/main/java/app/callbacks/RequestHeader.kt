/*
 * Holds OAuth request fields as a kotlinx.serialization model whose serial names give snake_case
 * JSON keys and name the class OauthObject. A two-argument constructor fills every field except
 * clientId and transId with fixed values. equals, hashCode and toString are written out by hand
 * over all seven fields.
 */
package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.internal.model.OauthObject")
class RequestHeader(
    @SerialName("client_id") val clientId: String,
    @SerialName("response_type") val responseType: String,
    @SerialName("redirect_uri") val redirectUri: String,
    @SerialName("response_selection") val responseSelection: String,
    val state: String,
    val scope: String,
    @SerialName("trans_id") val transId: String,
) {
    /**
     * Sets responseType to code, state to the string false, and fixed redirect, selection and
     * scope values. Only clientId and transId vary.
     */
    constructor(clientId: String, transId: String) : this(
        clientId = clientId,
        responseType = "code",
        redirectUri = "https://localhost",
        responseSelection = "id_token.direct userinfo",
        state = "false",
        scope = "TMO_ID_profile",
        transId = transId
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestHeader) return false

        if (clientId != other.clientId) return false
        if (responseType != other.responseType) return false
        if (redirectUri != other.redirectUri) return false
        if (responseSelection != other.responseSelection) return false
        if (state != other.state) return false
        if (scope != other.scope) return false
        if (transId != other.transId) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and Int overflow wraps. It covers
     * the same fields as equals, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = clientId.hashCode()
        result = 31 * result + responseType.hashCode()
        result = 31 * result + redirectUri.hashCode()
        result = 31 * result + responseSelection.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + transId.hashCode()
        return result
    }

    /**
     * Prints every field under the OauthObject label, including clientId and transId.
     */
    override fun toString(): String {
        return "OauthObject(" +
                "clientId=$clientId, " +
                "responseType=$responseType, " +
                "redirectUri=$redirectUri, " +
                "responseSelection=$responseSelection, " +
                "state=$state, " +
                "scope=$scope, " +
                "transId=$transId" +
                ")"
    }
}
