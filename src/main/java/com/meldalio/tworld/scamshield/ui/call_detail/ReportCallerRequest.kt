/*
 * Sends a caller report from the call detail screen and records the outcome in the view model
 * state. It builds a fixed set of question and answer pairs, stamps them with the current time and
 * its zone, and posts them through the repository. Loading is switched on first and off again in
 * every result branch, so the loader ends whichever result comes back.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshield.utils.DateUtils
import com.meldalio.tworld.scamshield.utils.getUserMsisdn
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerData
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerQuestions
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal suspend fun ScamShieldCallDetailViewModel.reportCallerRequest(
    callerToBeReported: String,
    selectedRadioOptions: String,
    isBottomSheetReportCallClicked: Boolean
) {
    this.showLoading(true)

    // response object
    val response: NetworkResult<*>

    // Each ReportCallerQuestions pairs a question id with its answer; only the user number, the
    // reported caller, the chosen option and the timestamp vary between calls.
    val spamQuestion = ReportCallerQuestions(
        question = "2",
        answer = "0"
    )

    val appUserName = ReportCallerQuestions(
        question = "4",
        answer = getUserMsisdn(authServiceProvider)
    )

    val appUserEmail = ReportCallerQuestions(
        question = "5",
        answer = ""
    )
    val spamNumber = ReportCallerQuestions(
        question = "6", answer = callerToBeReported
    )

    // The selected radio option is sent as the question id, not as the answer.
    val spamReason = ReportCallerQuestions(
        question = selectedRadioOptions, answer = "3"
    )

    val timestamp = DateUtils.getCurrentDateTime()

    val timestampQuestion = ReportCallerQuestions(
        question = "73", answer = timestamp
    )

    iEnvironment.environmentName()
    val localTimeStamp = DateUtils.getCurrentDateTime()
    val zoneTimeStamp = DateUtils.getCurrentDateTime()

    // The pattern writes a literal Z, so after this round trip ISO_ZONED_DATE_TIME reads the text
    // as UTC and zoneOffset becomes the string Z.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    val date = zoneTimeStamp?.let {
        simpleDateFormat.parse(it)
    }

    val isoData: String? = date?.let {
        simpleDateFormat.format(it)
    }

    val zoneOffset = ZonedDateTime.parse(
        isoData,
        DateTimeFormatter.ISO_ZONED_DATE_TIME
    ).zone.toString()

    val questions = arrayListOf<ReportCallerQuestions>()

    questions.add(spamQuestion)
    questions.add(appUserName)
    questions.add(appUserEmail)
    questions.add(spamNumber)
    questions.add(spamReason)
    questions.add(timestampQuestion)

    // reportCaller suspends until the network result arrives, so this must run inside a coroutine.
    response = scamShieldRepository.reportCaller(
        ReportCallerData(
            "com.example.app",
            questions,
            localTimeStamp,
            zoneOffset,
            true
        )
    )
    when (response) {
        is NetworkResult.Success -> {
            // On success the bottom sheet flag is taken from the argument and any earlier failure
            // dialog is hidden before the caller is marked as reported.
            this.updateState {
                it.copy(
                    isBottomSheetReportCallClicked = isBottomSheetReportCallClicked,
                    isApiFailureDialogVisible = false
                )
            }
            this.updateState { SetIsReportedStateUpdate(true)(it) }
            this.showLoading(false)
        }

        is NetworkResult.ApiError -> {
            this.showLoading(false)
            this.updateState { it.copy(isApiFailureDialogVisible = true) }
        }

        is NetworkResult.UnknownError -> {
            this.showLoading(false)
            this.updateState { it.copy(isApiFailureDialogVisible = true) }
        }

        else -> {
            this.showLoading(false)
            this.updateState { it.copy(isApiFailureDialogVisible = true) }
        }

    }
}
