/*
 * Models one action entry parsed by Gson, mapping snake_case JSON keys to properties, and is
 * parcelable so it can be passed between Android components.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class Action(
    val action: String,
    @SerializedName("auth_methods")
    val authMethods: List<String> = emptyList(),
    val email: String,
    @SerializedName("is_captcha_required")
    val isCaptchaRequired: String,
    val msisdns: List<Msisdn> = emptyList(),
    @SerializedName("security_questions")
    val securityQuestions: List<SecurityQuestion> = emptyList(),
    @SerializedName("user_preferred_auth_methods")
    val userPreferredAuthMethods: List<String> = emptyList()
) : Parcelable
