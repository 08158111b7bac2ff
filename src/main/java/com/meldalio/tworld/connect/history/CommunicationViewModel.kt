/*
 * Loads a child device's recent communication history, turns it into display entries and exposes
 * them through a Compose UI state. A GetCommunicationLogHistory event starts one request on the IO
 * dispatcher, guarded by a flag so that a second event is ignored while a request is running. The
 * request asks for ten entries from the last fourteen days up to now. On success the calls, video
 * calls and messages are mapped into CommunicationLogs, merged with the kept list, sorted newest
 * first and published as a fresh state list. Failures show an indefinite error snackbar, and every
 * outcome clears the loading flags and the in-progress guard.
 */
package com.meldalio.tworld.connect.history

import androidx.compose.material3.SnackbarDuration
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.connect.utils.PhoneUtil
import com.meldalio.tworld.feature.connectinterface.models.history.CommunicationLogHistory
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt view model whose state holds two loading flags and the sorted list of entries; the
 * SuppressLint annotation covers the SimpleDateFormat built for the request's end time.
 */
@SuppressLint("SimpleDateFormat")
@HiltViewModel
class CommunicationViewModel @Inject constructor(
    private val application: Application,
    private val historyInteractor: HistoryInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    analyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    savedStateHandle: SavedStateHandle

) :
    BaseViewModel<CommunicationEvents, CommunicationUIState>(analyticsHelper) {
    /**
     * Guard read by onEvent: it is true while a request is running and is cleared only at the end
     * of the launched coroutine.
     */
    private var fetchInProgress: Boolean? = false
    private var continuationToken: String? = null

    private val thingId: String? = savedStateHandle.get<String>("thing_id")
    /**
     * Encoded continuation value taken from the last successful response; it is null when the
     * response carried no data.
     */
    private var continuationTokenUrl: String? = null
    /**
     * Snapshot list handed to the UI; each success replaces it with a newly built, sorted copy
     * instead of changing it in place.
     */
    private var communicationLogsState = SnapshotStateList<CommunicationLogs>()
    /**
     * Plain backing list that collects the mapped entries; it is sorted into
     * communicationLogsState after each success.
     */
    private val communicationLogs = arrayListOf<CommunicationLogs>()

    /**
     * Starts with both loading flags off and an empty list, so the screen shows nothing until the
     * first fetch finishes.
     */
    override fun createInitialState() =
        CommunicationUIState(
            loading = false,
            firstTimeLoading = false,
            communicationLogs = SnapshotStateList()
        )


    /**
     * Dispatches the screen's two events: a history fetch, or an analytics call sent through
     * BaseViewModel.trackEvent.
     */
    override fun onEvent(event: CommunicationEvents) {
        when (event) {
            is CommunicationEvents.GetCommunicationLogHistory -> {
                // Skips the event while another fetch is running, so repeated triggers never start
                // parallel requests that write into the same list.
                if (!fetchInProgress!!) {
                    var isFirstTime = true
                    // The id carried by the event is used for the request, not the thing_id field
                    // read from SavedStateHandle.
                    val thingId = event.thingId
                    fetchInProgress = true
                    if (isFirstTime or (continuationTokenUrl?.isNotEmpty() == true && continuationToken != continuationTokenUrl)) {
                        isFirstTime = true
                        continuationTokenUrl = null
                        continuationToken = null
                        communicationLogs.clear()
                    }
                    if (isFirstTime) {
                        viewModelScope.launch(Dispatchers.IO) {
                            startLoading(isFirstTime)
                            val map = hashMapOf<String, String>()
                            if (isFirstTime) {
                                // Query: ten entries per page, a start fourteen days back from
                                // DateUtils, and an end of now formatted in US locale with a
                                // numeric zone offset, for example "yyyy-MM-dd HH:mm:ss Z".
                                map["pageSize"] = "10"
                                map["start-date-time"] = DateUtils.getDateFourteenDaysAgo()
                                map["end-date-time"] =
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss Z",
                                        Locale.US
                                    ).format(DateTime().toDate())

                            } else {
                                map["pageSize"] = "10"
                                map["start-date-time"] = DateUtils.getDateFourteenDaysAgo()
                                map["continuationToken"] = continuationToken.toString()
                                map["end-date-time"] =
                                    SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss Z",
                                        Locale.US
                                    ).format(DateTime().toDate())

                            }

                            // The response is matched on its NetworkResult subtype; only Success
                            // changes the list, and the other subtypes only report errors.
                            when (val communicationLogHistory =
                                historyInteractor.getCommunicationLogHistory(
                                    thingId,
                                    map
                                )) {
                                is NetworkResult.Success -> {
                                    // The payload is cast from BaseResponse<*> to
                                    // CommunicationLogHistory; a null data field leaves the token
                                    // null.
                                    continuationTokenUrl =
                                        (communicationLogHistory.response as BaseResponse<*>).data?.let {
                                            (it as CommunicationLogHistory).continuationTokenUrlEncoded
                                        }
                                    // Null data adds an empty list, so the merged entries stay as
                                    // they were and the state is still republished.
                                    communicationLogs.addAll(((communicationLogHistory.response as BaseResponse<*>).data?.let { it as CommunicationLogHistory })
                                        ?.let { data ->
                                            toPersonData(data, application.applicationContext, languageService)
                                        } ?: arrayListOf())
                                    // Calendar dates are compared, so the newest call or message
                                    // comes first in the list.
                                    communicationLogsState =
                                        communicationLogs.sortedByDescending { it.date }
                                            .toMutableStateList()
                                    updateState {
                                        CommunicationUIState(
                                            loading = false,
                                            firstTimeLoading = false,
                                            communicationLogs = communicationLogsState
                                        )
                                    }
                                }
                                is NetworkResult.ApiError -> {
                                    // The error code is compared as the string "401"; that case
                                    // gets the generic localized message instead of the server's
                                    // text.
                                    if (communicationLogHistory.error?.code == ERROR_CODE_401) {
                                        showErrorSnackBar(
                                            languageService.getFormattedString(R.string.generic_error_message),
                                            R.drawable.ic_no_network,
                                            languageService.getFormattedString(R.string.generic_try_again_label)
                                        )
                                    } else {
                                        // Other API errors show the server message; when it is
                                        // null no snackbar appears, but loading still stops below.
                                        communicationLogHistory.error?.message?.let {
                                            showErrorSnackBar(
                                                it,
                                                R.drawable.ic_no_network,
                                                languageService.getFormattedString(R.string.generic_try_again_label)
                                            )
                                        }
                                    }
                                }
                                is NetworkResult.NetworkError -> {
                                    showErrorSnackBar(
                                        languageService.getFormattedString(R.string.generic_error_message),
                                        R.drawable.ic_no_network,
                                        languageService.getFormattedString(R.string.generic_try_again_label)
                                    )
                                }
                                is NetworkResult.CustomSuccess -> {
                                }
                                is NetworkResult.UnknownError -> {
                                    showErrorSnackBar(
                                        languageService.getFormattedString(R.string.generic_error_message),
                                        R.drawable.ic_no_network,
                                        languageService.getFormattedString(R.string.generic_try_again_label)
                                    )
                                }
                            }
                            // Runs after every branch, including CustomSuccess, which does nothing
                            // else, so the spinner stops and the next event can fetch again.
                            stopLoading(isFirstTime)
                            fetchInProgress = false

                        }
                    }
                }
            }

            is CommunicationEvents.OnAnalyticsEvent -> {
                // Sends the event's own category, action, label and screen, together with fixed
                // values for channel, sub_section, event_version 2 and page_view "1".
                trackEvent(
                    category = event.eventCategory,
                    name = "Event Attribute",
                    action = event.eventAction,
                    props = hashMapOf(
                        "action" to event.action,
                        "label" to event.label,
                        "channel" to "Connect",
                        "screen_name" to event.screenName,
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "page_view" to "1",
                    ).apply { putAll(HashMap<String, String>()) }
                )
            }
        }
    }

    /**
     * Maps the received logs to list items: calls and video calls one per log,
     * messages one per log, named by its display names (or by its first recipient).
     */
    private fun toPersonData(
        data: CommunicationLogHistory,
        context: Context,
        languageService: LanguageService
    ): ArrayList<CommunicationLogs> {
        // Entries are added in the order the server sent them; sorting happens later in onEvent.
        val list = arrayListOf<CommunicationLogs>()
        // A null or empty log array gives an empty list, never null.
        if (!data.communicationLogs.isNullOrEmpty()) {
            for (log in data.communicationLogs!!) {
                // The type is compared with the enum's toString, so the server string must match
                // the constant name exactly or the log falls through to the message branches.
                if (log.communicationType == CommunicationType.VIDEOCALL.toString()) {
                    val calendar = Calendar.getInstance()
                    // The timestamp is in seconds and is scaled to milliseconds; for example
                    // 1,700,000,000 becomes 1,700,000,000,000.
                    calendar.timeInMillis = 1000L * log.timestamp
                    // The name is the formatted display number, or empty when PhoneUtil returns
                    // null. The seventh argument is true only when the log's type equals
                    // OUTGOING_CALL_BY_WATCH.code and its duration is 0.
                    list.add(
                        CommunicationLogs(
                            CommunicationType.VIDEOCALL,
                            calendar,
                            PhoneUtil.formatPhoneNumber(log.displayName) ?: "",
                            DateUtils.formatDateTimeStamp(calendar.time),
                            log.communicationDirection,
                            CommunicationHistoryMapper.formatCallDuration(log, context, languageService),
                            log.type == CallType.OUTGOING_CALL_BY_WATCH.code && log.duration == 0,
                            log.type,
                            log.duration
                        )
                    )
                    // continue stops a video call log from also being mapped by the CALL and SMS
                    // branches below.
                    continue
                }
                // Voice calls are built the same way as video calls; they differ only in the
                // CommunicationType stored.
                if (log.communicationType == CommunicationType.CALL.toString()) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = log.timestamp * 1000L
                    list.add(
                        CommunicationLogs(
                            CommunicationType.CALL,
                            calendar,
                            PhoneUtil.formatPhoneNumber(log.displayName) ?: "",
                            DateUtils.formatDateTimeStamp(calendar.time),
                            log.communicationDirection,
                            CommunicationHistoryMapper.formatCallDuration(log, context, languageService),
                            log.type == CallType.OUTGOING_CALL_BY_WATCH.code && log.duration == 0,
                            log.type,
                            log.duration
                        )
                    )
                    continue
                }
                // Any type other than VIDEOCALL or CALL reaches this point and is mapped as SMS.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = log.timestamp * 1000L
                if (log.displayNames.isNotEmpty()) {
                    // Adds one SMS entry for the log, and the entry carries all the displayNames
                    // values joined with ", " and with brackets stripped; for example values A and
                    // B give "A, B".
                    list.add(
                        CommunicationLogs(
                            CommunicationType.SMS,
                            calendar,
                            log.displayNames.values.joinToString().replace("[", "").replace("]", ""),
                            DateUtils.formatDateTimeStamp(calendar.time),
                            log.communicationDirection,
                            if (log.type == 0) context.getString(2132020306) else null,
                            callType = log.type,
                            duration = log.duration
                        )
                    )
                    continue
                }
                // With no display names, the entry is named after the first number in the to
                // field; an empty to list or a null result from PhoneUtil gives an empty name.
                list.add(
                    CommunicationLogs(
                        CommunicationType.SMS,
                        calendar,
                        PhoneUtil.formatPhoneNumber(log.to.firstOrNull()) ?: "",
                        DateUtils.formatDateTimeStamp(calendar.time),
                        log.communicationDirection,
                        if (log.type == 0) context.getString(2132020306) else null,
                        callType = log.type,
                        duration = log.duration
                    )
                )
            }
        }
        // Returns a new list on every call; onEvent appends it to communicationLogs.
        return list
    }

    /**
     * A fetch sets firstTimeLoading when isFirstTime is true and loading otherwise, so the UI can
     * tell an initial load from a later page.
     */
    private fun startLoading(isFirstTime: Boolean) {
        if (isFirstTime) {
            updateState { it.copy(firstTimeLoading = true) }
        } else {
            updateState { it.copy(loading = true) }
        }
    }

    /**
     * Must be called with the same isFirstTime value as startLoading, or the flag that was set
     * stays on.
     */
    private fun stopLoading(isFirstTime: Boolean) {
        if (isFirstTime) {
            updateState { it.copy(firstTimeLoading = false) }
        } else {
            updateState { it.copy(loading = false) }
        }
    }

    /**
     * Show error snack bar.
     */
    private fun showErrorSnackBar(
        message: String,
        iconId: Int?,
        buttonText: String
    ) {
        // The snackbar has type 1, a black background, content and action colors left unspecified,
        // and Indefinite duration, so it stays until it is dismissed or its action is used.
        snackBarDelegate.showSnackBar(
            message = message,
            snackBarType = 1,
            leftIconRes = iconId,
            duration = SnackbarDuration.Indefinite,
            actionLabel = buttonText,
            backgroundColor = Color(Color.Black.value),
            contentColor = Color(Color.Unspecified.value),
            actionLabelColor = Color(Color.Unspecified.value)
        )
    }

    /**
     * Holds the error code compared against ApiError responses in onEvent.
     */
    private companion object {
        private const val ERROR_CODE_401 = "401"
    }
}
