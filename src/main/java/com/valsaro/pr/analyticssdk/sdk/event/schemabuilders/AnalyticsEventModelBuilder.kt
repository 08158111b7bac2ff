package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders

import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk

/**
 * Builds one analytics event: the schema builder in [TmoAnalytics] fills the event type and its
 * fixed fields, the caller adds the optional ones, and [Builder.build] hands the event to
 * [TmoAnalyticsSdk].
 */
class AnalyticsEventModelBuilder private constructor() {

    class Builder(eventType: String) {
        private val attributes = LinkedHashMap<String, Any?>().apply { put(EVENT_TYPE, eventType) }

        fun put(key: String, value: Any?): Builder = apply { attributes[key] = value }

        fun componentId(componentId: String?): Builder = put("component_id", componentId)

        fun action(action: String?): Builder = put("action", action)

        fun controlName(controlName: String?): Builder = put("control_name", controlName)

        fun iconId(iconId: String?): Builder = put("icon_id", iconId)

        fun cardId(cardId: String?): Builder = put("card_id", cardId)

        fun cardRenderUuid(cardRenderUuid: String?): Builder = put("card_render_uuid", cardRenderUuid)

        fun variantId(variantId: String?): Builder = put("variant_id", variantId)

        fun alertMessage(alertMessage: String?): Builder = put("alert_message", alertMessage)

        fun setAlertTitle(alertTitle: String?): Builder = put("alert_title", alertTitle)

        fun setPageId(pageId: String?): Builder = put("page_id", pageId)

        fun setLoginFailReason(reason: String?): Builder = put("login_fail_reason", reason)

        fun notificationBody(body: String?): Builder = put("notification_body", body)

        fun notificationDestination(destination: String?): Builder = put("notification_destination", destination)

        fun attributes(): Map<String, Any?> = attributes.toMap()

        /**
         * Sends the event and returns it as sent.
         */
        fun build(): Map<String, Any?> = TmoAnalyticsSdk.send(attributes)
    }

    companion object {
        const val EVENT_TYPE = "event_type"
    }
}
