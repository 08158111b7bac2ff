/*
 * Turns a communication log's type code and its duration in seconds into a display string. The
 * type code is first matched to a CallType. A zero duration on a missed, declined or outgoing
 * watch call yields the missed text from Android resources. Other positive durations go through
 * the LanguageService with one duration argument in seconds, minutes or hours.
 */
package com.meldalio.tworld.connect.history

import android.content.Context
import com.meldalio.tworld.feature.connectinterface.models.history.CommunicationLog
import com.meldalio.tworld.twcore.locale.LanguageService

object CommunicationHistoryMapper {

    fun formatCallDuration(
        log: CommunicationLog, context: Context, service: LanguageService
    ): String? {

        // Codes outside 0..6 give a plain string, which matches none of the CallType checks below.
        val type = when (log.type) {
            0 -> CallType.EMERGENCY_CALL_STARTED
            1 -> CallType.CALL_STARTED
            2 -> CallType.CALL_DECLINED_BY_WATCH
            3 -> CallType.INCOMING_CALL_TO_WATCH
            4 -> CallType.OUTGOING_CALL_BY_WATCH
            5 -> CallType.CALL_MISSED_BY_WATCH
            6 -> CallType.CALL_ENDED
            else -> "invalid number"
        }
        if (log.duration == 0 && (type == CallType.CALL_MISSED_BY_WATCH || type == CallType.CALL_DECLINED_BY_WATCH || type == CallType.OUTGOING_CALL_BY_WATCH)) {
            return context.getString(R.string.string_missed)
        }
        // Branches are tried in order, so 3540..3599 takes the minute branch; e.g. 125 s gives
        // duration 2 and 7200 s gives 7200/60/60 = 2.
        return when (log.duration) {
            in (1..59) -> {
                // A null translation becomes an empty string rather than null.
                service.getFormattedTranslation(
                    R.string.sec, linkedMapOf<String, Any>("duration" to log.duration)
                )?.toString() ?: ""
            }

            in (60..3599) -> {
                service.getFormattedTranslation(
                    R.string.minute, linkedMapOf<String, Any>("duration" to log.duration / 60)
                )?.toString() ?: ""
            }

            in (3540..Int.MAX_VALUE) -> {
                service.getFormattedTranslation(
                    R.string.hour, linkedMapOf<String, Any>("duration" to log.duration / 60 / 60)
                )?.toString() ?: ""
            }

            else -> {
                // Reached for negative durations and for zero durations of the types not listed
                // above.
                null
            }
        }
    }
}
