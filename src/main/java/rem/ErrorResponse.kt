/*
 * Gson-mapped error model whose fields are all nullable strings that stay null when a key is
 * absent.
 */
package rem

import com.google.gson.annotations.SerializedName

/**
 * errorDescription and uuid prefer snake_case keys, with camelCase or user_id as alternates;
 * errorCode prefers camelCase and accepts error_code.
 */
data class ErrorResponse(
    @SerializedName(alternate = ["errorDescription"], value = "error_description")
    var errorDescription: String? = null,

    @SerializedName(alternate = ["error_code"], value = "errorCode")
    var errorCode: String? = null,

    @SerializedName("error")
    var error: String? = null,

    @SerializedName("statusCode")
    var statusCode: String? = null,

    @SerializedName("session_number")
    var sessionNumber: String? = null,

    @SerializedName(alternate = ["user_id"], value = "uuid")
    var uuid: String? = null
)
