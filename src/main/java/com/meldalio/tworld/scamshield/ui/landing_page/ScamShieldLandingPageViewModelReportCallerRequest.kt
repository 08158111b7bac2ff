/*
 * Reports a caller from the landing page view model. It logs an analytics click and turns loading
 * on. It then builds question and answer pairs with a call time and a location and sends them
 * through scamShieldRepository.reportCaller. The NetworkResult is mapped to one of four reducers
 * through updateState, and each of the four branches turns loading off again.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshield.utils.DateUtils
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.scamshield.utils.getUserMsisdn
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerData
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerQuestions
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date

 /**
  * Suspends while the repository call runs; selectedRadioOptions is used both as the analytics
  * reason and as a question id in the request.
  */
 suspend fun ScamShieldLandingPageViewModel.reportCallerRequest(
    selectedRadioOptions: String,
    callerToBeReported: String,
    isBottomSheetReportCallClicked: Boolean
) {
    val eventName = mapOf(
        "report_reason" to selectedRadioOptions,"sub_category" to "Report Caller",
    )
    ScamShieldAnalyticsUtil.trackButtonClick(
        analyticsHelper,
        "Report Caller Confirmed",
        "Report-" + selectedRadioOptions,
        "Report This Caller",
        this.screenName,
        eventName
    )
    setLoadingState(true)
    // Every question id and answer is a fixed string except the user's msisdn, the reported
    // number, the chosen option (answered with "3") and the current time.
    val questionList = arrayListOf(
        ReportCallerQuestions(
            questionId = "2",
            response = "0"
        ),
        ReportCallerQuestions(
            questionId = "4",
            response = getUserMsisdn(authServiceProvider)
        ),
        ReportCallerQuestions(
            questionId = "5",
            response = ""
        ),
        ReportCallerQuestions(
            questionId = "6",
            response = callerToBeReported
        ),
        ReportCallerQuestions(
            questionId = selectedRadioOptions,
            response = "3"
        ),
        ReportCallerQuestions(
            questionId = "73",
            response = DateUtils.getCurrentDateTime()
        )
    )
    environment.getAppInstanceId()
    // callTime and the timestamp below come from separate calls, so they may differ slightly.
    val callTime = DateUtils.getCurrentDateTime()
    // The caller location is the zone id parsed from the current timestamp
    val timestamp = DateUtils.getCurrentDateTime()
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    // The date is parsed and then formatted again with the same pattern, so the text passed to
    // ZonedDateTime.parse ends in a literal Z.
    val date: Date? = timestamp?.let { dateFormat.parse(it) }
    val callerLocation = ZonedDateTime.parse(
        date?.let { dateFormat.format(it) },
        DateTimeFormatter.ISO_ZONED_DATE_TIME
    ).zone.toString()
    val reportCallerData =  scamShieldRepository.reportCaller(reportCallerData = ReportCallerData(
        "YOUR_CLIENT_ID",
        questionList,
        callTime,
        callerLocation,
        true
    ))
    // Success passes isBottomSheetReportCallClicked on to the state, while ApiError, UnknownError
    // and any other result set the same failure flags through different reducers.
    when (reportCallerData) {
        is NetworkResult.Success -> {
            updateState(
                ScamShieldLandingPageReportCallerSuccess(
                    isBottomSheetReportCallClicked = isBottomSheetReportCallClicked
                )
            )
            setLoadingState(false)
        }

        is NetworkResult.ApiError -> {
            setLoadingState(false)
            updateState(ScamShieldLandingPageReportCallerApiError)
        }

        is NetworkResult.UnknownError -> {
            setLoadingState(false)
            updateState(ScamShieldLandingPageReportCallerUnknownError)
        }

        else -> {
            setLoadingState(false)
            updateState(ScamShieldLandingPageReportCallerFallback)
        }
    }
}
