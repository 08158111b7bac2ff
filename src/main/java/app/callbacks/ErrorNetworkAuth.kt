/*
 * Holds an error string and its description, decoded with kotlinx.serialization. Neither field has
 * a default, so a payload missing either one fails to decode.
 */
package app.callbacks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valsaro.datsdk.networkauthentication.model.ErrorNetworkAuth")
data class ErrorNetworkAuth(
    @SerialName("error")
    val error: String,
    @SerialName("errorDescription")
    val errorDescription: String,
)
