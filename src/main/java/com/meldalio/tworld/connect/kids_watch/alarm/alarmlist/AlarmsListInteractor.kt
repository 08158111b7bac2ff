/*
 * Prepares kids-watch alarms and passes create, edit, delete and list calls to the injected
 * repository, returning its NetworkResult to the caller. Before a create or edit, the alarm object
 * itself is changed in place: its start date becomes today as yyyy-MM-dd, its active flag is set,
 * and normalizeTime rewrites its start time as 24-hour HH:mm:ss. normalizeTime reads the current
 * language from LanguageService, so Spanish part-of-day words become AM/PM before parsing. Every
 * branch of each when returns the repository result as it came.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.alarmlist

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.feature.connectinterface.repository.IAlarmsListRepository
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The repository does every remote call; the language service is read only by normalizeTime.
 */
class AlarmsListInteractor @Inject constructor(val alarmsListRepository: IAlarmsListRepository, val languageService: LanguageService ) {

    suspend fun editAlarm(
        thingId: String,
        alarm: KidsWatchAlarm,
        active: Boolean
    ): NetworkResult<*> {
        // The caller's alarm is mutated, so these values stay on it even when the update fails.
        alarm.startDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        alarm.active = active
        alarm.startTime = normalizeTime(alarm.startTime ?: "")

        // A success response is cast to BaseResponse, which throws ClassCastException if the
        // repository returns any other type.
        return when (val result = alarmsListRepository.updateAlarm(thingId, alarm)) {
            is NetworkResult.Success<*> -> {
                val body = result.response as BaseResponse<*>
                body.code
                result
            }
            is NetworkResult.ApiError -> result
            is NetworkResult.UnknownError -> result
            is NetworkResult.NetworkError -> {
                NetworkResult.NetworkError(result.error)
                result
            }
            else -> result
        }
    }

    suspend fun createNewAlarm(alarm: KidsWatchAlarm): NetworkResult<*> {

        alarm.startDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        // New alarms always start enabled, unlike editAlarm, which takes the flag from its caller.
        alarm.active = true
        alarm.startTime = normalizeTime(alarm.startTime ?: "")

        return when (val result = alarmsListRepository.createAlarm(alarm)) {
            is NetworkResult.Success<*> -> {
                val body = result.response as BaseResponse<*>
                body.data
                result
            }
            is NetworkResult.ApiError -> result
            is NetworkResult.UnknownError -> result
            is NetworkResult.NetworkError -> {
                NetworkResult.NetworkError(result.error)
                result
            }
            else -> result
        }
    }

    suspend fun deleteAlarm(thingId: String): NetworkResult<*> {
        return when (val result = alarmsListRepository.deleteAlarm(thingId)) {
            is NetworkResult.Success<*> -> {
                val body = result.response as BaseResponse<*>
                body.data
                result
            }
            is NetworkResult.ApiError -> result
            is NetworkResult.UnknownError -> result
            is NetworkResult.NetworkError -> {
                NetworkResult.NetworkError(result.error)
                result
            }
            else -> result
        }
    }

    suspend fun getAlarmsList(thingId: String): NetworkResult<BaseResponse<List<KidsWatchAlarm>>> {
        return when (val result = alarmsListRepository.fetchAlarms(thingId)) {
            is NetworkResult.Success<*> -> {
                val body = result.response as BaseResponse<*>
                body.data
                result
            }
            is NetworkResult.ApiError -> result
            is NetworkResult.UnknownError -> result
            is NetworkResult.NetworkError -> {
                NetworkResult.NetworkError(result.error)
                result
            }
            else -> result
        }
    }


    /**
     * Turns a 12-hour time such as "07:30 PM" into "19:30:00"; a time already in 24-hour form such
     * as "19:30:00" fails the first parse and comes back unchanged through the second.
     */
    fun normalizeTime(time: String): String {
        var time = time

        // The language code is compared ignoring case. If the morning word is not found, the
        // afternoon word is replaced instead, so a time with neither word is left as it was.
        if(languageService.getLanguageCode().equals("es", true)) {
            // Map the localized part-of-day markers to AM/PM so the English parser understands them
            if(time.contains(languageService.getFormattedString(R.string.part_of_day_morning))) {
                time = time.replace(languageService.getFormattedString(R.string.part_of_day_morning), "AM", false)
            } else {
                time = time.replace(languageService.getFormattedString(R.string.part_of_day_afternoon), "PM", false)
            }
        }

        val inputFormatString = "hh:mm aaa"
        val standardFormatString = "HH:mm:ss"

        val inputFormat: SimpleDateFormat
        // Locale.ENGLISH makes the aaa field accept only English AM/PM, which is why Spanish words
        // are swapped first.
        val format: SimpleDateFormat = SimpleDateFormat(inputFormatString, Locale.ENGLISH)
        var date: Date?

        try {
            date = format.parse(time)
        } catch (e: ParseException) {
            inputFormat = SimpleDateFormat(standardFormatString, Locale.ENGLISH)

            try {
                // For example, the empty string that create and edit pass when the alarm has no
                // start time fails both patterns and becomes the current time of day.
                date = inputFormat.parse(time)
            } catch (e: ParseException) {
                // Neither format matched: fall back to the current time
                date = Date()
            }
        }

        // Output uses the same pattern as the second input, so normalizing an already normalized
        // time returns the same string.
        val standardFormat: SimpleDateFormat = SimpleDateFormat(standardFormatString, Locale.ENGLISH)

        return date?.let { standardFormat.format(date) } ?: ""
    }
}
