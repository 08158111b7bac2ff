/*
 * Holds an OAuth token response parsed by Gson and passed along as a Parcelable. isExpired works
 * out expiry from the issued timestamp plus expires_in, with a 180-second margin. On API 26 and
 * above it uses java.time, and on older devices it uses SimpleDateFormat and Calendar in UTC. Any
 * missing or unreadable timestamp counts as expired.
 */
package com.valsaro.tmtcore.models

import android.os.Build
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.exceptions.TMTNetworkException
import com.valsaro.tmtcore.util.DateTimeFormat
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Parcelize
data class OauthToken(
  @SerializedName("access_token") val access_token: String? = null,
  @SerializedName("expires_in") val expires_in: Int = 0,
  @SerializedName("refresh_token") val refresh_token: String? = null,
  @SerializedName("token_type") val token_type: String? = null,
  @SerializedName("issued") val issued: String? = null,
  @SerializedName("user_id") val user_id: String? = null,
  @SerializedName("participant_key") val participant_key: String? = null,
  @SerializedName("is_eligible") val is_eligible: Boolean = false,
  @SerializedName("carrier") val carrier: String? = null,
  @SerializedName("group") val group: String? = null,
  @SerializedName("must_accept_terms") val must_accept_terms: Boolean = false
) : Parcelable {
  /**
   * The token counts as expired 180 seconds before its real lifetime ends. For example, issued
   * 12:00:00Z with expires_in 3600 gives 12:57:00Z.
   */
  val isExpired: Boolean
    get() {
      try {
        val issuedDate: String? = issued

        if (!issuedDate.isNullOrEmpty()) {
          // java.time.Instant exists only from API 26. The fallback pattern below accepts only a
          // literal trailing Z with no fractional seconds.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val instant =
              Instant.parse(issued).plusSeconds((expires_in - 180).toLong()).toEpochMilli()
            val now = Instant.now().toEpochMilli()
            return now > instant
          } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

            sdf.timeZone = DateTimeFormat.UTC_TIME_ZONE
            val parsedDate: Date? = sdf.parse(issuedDate)
            val calendar: Calendar = Calendar.getInstance(DateTimeFormat.UTC_TIME_ZONE)
            if (parsedDate != null) {
              calendar.time = parsedDate
              calendar.add(Calendar.SECOND, (expires_in - 180))
              return System.currentTimeMillis() > calendar.timeInMillis
            }
          }
        }
      } catch (e: Exception) {
        // A parse failure is only logged, and control falls through to return true.
        Timber.d(TMTNetworkException(userMessage = e.message).toException())
      }
      // Reached when issued is null or empty, when parsing yields null, or after an exception. In
      // each case the token is treated as expired.
      return true
    }
}
