/*
 * Wraps an AuthCode with its session actions and an action string for parceling. The error and
 * status fields are set after the object is built.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.valsaro.commonssdk.sessionaction.SessionAction
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AuthCodeResponse(
    var authCode: AuthCode? = null,
    val sessionActions: List<SessionAction> = ArrayList(),
    val action: String? = null
) : Parcelable {
    /**
     * The fields marked IgnoredOnParcel are not written to a Parcel. After a round trip they
     * return to their defaults, so responseCode reads -1.
     */
    @IgnoredOnParcel
    var errorDescription: String? = null

    @IgnoredOnParcel
    var errorMessage: String? = null

    @IgnoredOnParcel
    var sprintUserCallBackData: SprintUserCallBackData? = null

    @IgnoredOnParcel
    var responseCode: Int = -1

    /**
     * Only exactly 200 counts as success, so the default of -1 makes a fresh or unparceled
     * response fail.
     */
    fun isSuccess(): Boolean = responseCode == 200

    fun failed(): Boolean = !isSuccess()

    fun getSessionActionsString(): String {
        val sb = StringBuilder()
        // Each action's single-line remStringObject is appended and followed by a newline. An
        // empty list yields an empty string.
        if (sessionActions.isNotEmpty()) {
            for (sessionAction in sessionActions) {
                sb.append(
                    """
            ${sessionAction.remStringObject}
    
    """.trimIndent()
                )
            }
        }
        return sb.toString()
    }

    fun toErrorString(): String {
        // A null field prints as the text "null", for example "Error: null Description: null".
        return """Error: $errorMessage Description: $errorDescription"""
    }
}
