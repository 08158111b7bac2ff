/*
 * Formats an epoch time given in seconds as a date string, using the "MMMM dd, yyyy" pattern when
 * the requested pattern is empty or rejected.
 */
package com.evdedex.infra.messaging_ui.utils

import android.text.TextUtils

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object StringUtils {
    private const val TAG = "MessagingUI.StringUtils"

    /**
     * time is in seconds and is multiplied by 1000 for Date. For example, 86400 with the default
     * pattern gives "January 02, 1970" in UTC.
     */
    fun formatDate(time: Long, dateFormat: String, locale: Locale): String {
        if (TextUtils.isEmpty(dateFormat)) {
            return SimpleDateFormat("MMMM dd, yyyy", locale).format(Date(time * 1000))
        }
        val date = Date(time * 1000)
        // An invalid pattern makes the SimpleDateFormat constructor throw; the error is logged and
        // the default pattern is used instead.
        val dateFormatter: SimpleDateFormat = try {
            SimpleDateFormat(dateFormat, locale)
        } catch (e: Exception) {
            LPLog.e(TAG, ErrorCode.ERR_00000160, e.message.toString(), e)
            SimpleDateFormat("MMMM dd, yyyy", locale)
        }
        return dateFormatter.format(date)
    }
}
