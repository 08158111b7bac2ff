package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders

import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.AnalyticsEventModelBuilder.Builder
import java.util.UUID

/**
 * The event schemas of the sign-in SDKs. Each starts a [Builder] with the schema's fixed fields;
 * nothing is sent until the caller builds it.
 */
object TmoAnalytics {

    private fun page(eventType: String, pageType: String?, pageName: String?) =
        Builder(eventType).put("page_type", pageType).put("page_name", pageName)

    @JvmStatic
    fun pageViewStart(pageType: String?, pageName: String?): Builder = page("page_view_start", pageType, pageName)

    @JvmStatic
    fun pageViewStop(pageType: String?, pageName: String?): Builder = page("page_view_stop", pageType, pageName)

    @JvmStatic
    fun pageViewAdobe(pageType: String?, pageName: String?): Builder = page("page_view_adobe", pageType, pageName)

    @JvmStatic
    fun pageFetchStart(pageId: String?, pageType: String?): Builder =
        Builder("page_fetch_start").put("page_id", pageId).put("page_type", pageType)

    @JvmStatic
    fun pageFetchStop(pageId: String?, statusCode: Int, status: String?): Builder =
        Builder("page_fetch_stop").put("page_id", pageId).put("status_code", statusCode).put("status", status)

    @JvmStatic
    fun activityLaunch(activityName: String?): Builder = Builder("activity_launch").put("activity_name", activityName)

    @JvmStatic
    fun activityDestroy(activityName: String?): Builder = Builder("activity_destroy").put("activity_name", activityName)

    @JvmStatic
    fun buttonClickEvent(buttonName: String?, pageType: String?, pageName: String?): Builder =
        page("button_click", pageType, pageName).put("button_name", buttonName)

    @JvmStatic
    fun iconClickEvent(iconName: String?, pageType: String?, pageName: String?): Builder =
        page("icon_click", pageType, pageName).put("icon_name", iconName)

    @JvmStatic
    fun cardClickEvent(pageType: String?, pageName: String?): Builder = page("card_click", pageType, pageName)

    @JvmStatic
    fun switchClickEvent(
        switchType: String?,
        switchName: String?,
        pageType: String?,
        isOn: Boolean,
        pageName: String?
    ): Builder = page("switch_click", pageType, pageName)
        .put("switch_type", switchType)
        .put("switch_name", switchName)
        .put("switch_state", isOn)

    @JvmStatic
    fun alertView(alertId: String?): Builder = Builder("alert_view").put("alert_id", alertId)

    @JvmStatic
    fun alertClickEvent(alertMessage: String?, buttonText: String?, pageType: String?, pageName: String?): Builder =
        page("alert_click", pageType, pageName).put("alert_message", alertMessage).put("button_text", buttonText)

    @JvmStatic
    fun notificationClickEvent(notificationTitle: String?): Builder =
        Builder("notification_click").put("notification_title", notificationTitle)

    @JvmStatic
    fun userLoginAttempt(loginFlow: String?, tokenType: String?): Builder =
        Builder("user_login_attempt").put("login_flow", loginFlow).put("token_type", tokenType)

    /**
     * [startTime] is when the attempt began; the outcome carries how long the attempt took.
     */
    @JvmStatic
    fun userLoginOutcome(loginFlow: String?, tokenType: String?, isSuccess: Boolean, startTime: Long): Builder =
        Builder("user_login_outcome")
            .put("login_flow", loginFlow)
            .put("token_type", tokenType)
            .put("login_success", isSuccess)
            .put("duration_ms", (System.currentTimeMillis() - startTime).coerceAtLeast(0L))

    @JvmStatic
    fun foregroundStartEvent(traceId: UUID?, isColdStart: Boolean): Builder =
        Builder("foreground_start").put("launch_trace_id", traceId?.toString()).put("cold_start", isColdStart)

    @JvmStatic
    fun foregroundStopEvent(traceId: UUID?): Builder =
        Builder("foreground_stop").put("launch_trace_id", traceId?.toString())

    /**
     * A generic event is sent at once with the given attributes.
     */
    @JvmStatic
    fun genericEvent(attributes: Map<String, Any?>): Map<String, Any?> =
        TmoAnalyticsSdk.send(LinkedHashMap<String, Any?>(attributes).apply { putIfAbsent(AnalyticsEventModelBuilder.EVENT_TYPE, "generic") })
}
