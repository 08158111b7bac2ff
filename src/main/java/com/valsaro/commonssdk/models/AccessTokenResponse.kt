/*
 * Holds an authorization result as a Parcelable: token, auth code and session actions come from
 * the constructor, while error and response fields are set afterwards.
 */
package com.valsaro.commonssdk.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.valsaro.commonssdk.sessionaction.SessionAction

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AccessTokenResponse(
    val accessToken: AccessToken? = null,
    val authCode: AuthCode? = null,
    val sessionActions: List<SessionAction> = mutableListOf(),
    val action: String? = null
) : Parcelable {
    /**
     * Body properties are skipped by Parcelize and by the data-class equals, hashCode and copy.
     */
    var errorDescription: String? = null
    var errorMessage: String? = null
    var sprintUserCallBackData: SprintUserCallBackData? = null
    var responseCode: Int = -1

    /**
     * Appends each remStringObject followed by two newlines, so [a, b] gives "a\n\nb\n\n"; an
     * empty list gives "".
     */
    val sessionActionsString: String
        get() {
            val stringBuilder = StringBuilder()
            if (sessionActions.isNotEmpty()) {
                sessionActions.forEach {
                    stringBuilder.append(
                        """
            ${it.remStringObject}
    
    
    """.trimIndent()
                    )
                }
            }
            return stringBuilder.toString()
        }

}
