/*
 * Holds an error payload that Gson can read from either snake_case or camelCase keys, passes
 * between Android components as a Parcelable, and turns into a TMTNetworkException when it must be
 * thrown.
 */
package com.valsaro.tmtcore.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.exceptions.TMTNetworkException
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class APIError(
  @SerializedName("code")
  val code: String = "",
  @SerializedName(value = "detail_link", alternate = ["detailLink"])
  val detailLink: String = "",
  @SerializedName(value = "system_message", alternate = ["systemMessage"])
  val systemMessage: String = "",
  @SerializedName(value = "user_message", alternate = ["userMessage"])
  val userMessage: String = "",
  val data: @RawValue Any? = null,
  var isFromOfferPage: Boolean = false
) : Parcelable {
  /**
   * An error counts as valid only when its code is non-empty; the other fields are not checked.
   */
  val isValidError
    get() = code.isNotEmpty()

  /**
   * Only the four string fields are copied, so data and isFromOfferPage are lost in the exception.
   */
  fun toTMTException(): TMTNetworkException {
    return TMTNetworkException(code = code, userMessage = userMessage, systemMessage = systemMessage, detailLink = detailLink)
  }

  // Errors compare by identity only.
  override fun equals(other: Any?): Boolean {
    return this === other
  }
}
