/*
 * Parcelable security question with its id, text, language and state; SerializedName maps the
 * sq_id and sq_text keys onto camelCase fields.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class SecurityQuestion(
    val language: String,
    @SerializedName("sq_id")
    val sqId: String,
    @SerializedName("sq_text")
    val sqText: String,
    val state: String,
) : Parcelable
