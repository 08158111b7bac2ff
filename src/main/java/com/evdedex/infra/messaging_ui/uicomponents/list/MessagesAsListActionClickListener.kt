/*
 * Handles taps on structured content actions that belong to one chat message. Each handler first
 * reports the action's sdu array for the message through
 * MessagesAsListAdapter.sendActionStatusUpdate. It then performs the action: a link or postback,
 * the text sent as a new message, a geo link, or a date picker or slot list. Finally it records
 * the click through trackStructuredContentClick. The constructor flags pick the shading passed
 * with the status update, whether a link click without sdu still sends an empty result, and the
 * first-click-only setting used when tracking.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list

import android.text.TextUtils
import android.widget.Toast

import com.evdedex.api.response.model.DeliveryStatusUpdateInfo
import com.evdedex.infra.Infra
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.model.MessagingChatMessage

import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class MessagesAsListActionClickListener(private val adapter: MessagesAsListAdapter,
                                                 private val message: MessagingChatMessage,
                                                 private val isShaded: Boolean,
                                                 private val sendOnFirstClickOnly: Boolean,
                                                 private val emptyResultOnClick: Boolean) : OnSCActionClickListener() {

    override fun onLinkAction(postback: String?, sdu: JSONArray?) {
        if (sdu != null) {
            MessagesAsListAdapter.sendActionStatusUpdate(adapter, sdu, message, isShaded)
        } else if (emptyResultOnClick && !isShaded) {
            // Without sdu, a link still sends an empty, shaded update when emptyResultOnClick is
            // set and the message is not already shaded.
            MessagesAsListAdapter.sendActionStatusUpdate(adapter, null, message, true)
        }

        if (!TextUtils.isEmpty(postback)) {
            // With businessCardHeaderContentEnabled, the postback goes to the events proxy on the
            // main thread instead of being opened as a URL.
            if (Configuration.getBoolean(R.bool.businessCardHeaderContentEnabled)) {
                val eventsProxy = MessagingFactory.getInstance().messaging.eventsProxy
                Infra.instance.postOnMainThread { eventsProxy.processPostback(postback) }
            } else {
                // actionBehavior must be set before a link is tapped, or the !! throws.
                adapter.actionBehavior!!.linkHandler.handleLink(postback, BaseViewHolder.LinkType.URL)
            }
        }

        MessagesAsListAdapter.trackStructuredContentClick(adapter, sendOnFirstClickOnly, "onLinkActionClick")
    }

    override fun onPublishTextAction(publishText: String?, sdu: JSONArray?) {
        if (sdu != null) {
            MessagesAsListAdapter.sendActionStatusUpdate(adapter, sdu, message, isShaded)
        }

        val brandId = adapter.brandId
        val messaging = MessagingFactory.getInstance().messaging
        // The brand id fills both the first and second arguments; sdu is wrapped even when it is
        // null.
        messaging.sendMessage(brandId, brandId, publishText, DeliveryStatusUpdateInfo(
                sdu))

        MessagesAsListAdapter.trackStructuredContentClick(adapter, sendOnFirstClickOnly, "onPublishTextActionClick")
    }

    override fun onNavigateAction(title: String?, address: String?, sdu: JSONArray?) {
        if (sdu != null) {
            MessagesAsListAdapter.sendActionStatusUpdate(adapter, sdu, message, isShaded)
        }

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(address)) {
            // Title "Cafe" and address "1 Main St" give "geo:Cafe,1 Main St?q=Cafe,1 Main St"; the
            // values are not encoded, and nothing opens if either is empty.
            val buffer = StringBuilder("geo:")

            buffer.append(title).append(",").append(address)
            buffer.append("?q=")

            buffer.append(title).append(",").append(address)

            adapter.actionBehavior!!.linkHandler.handleLink(buffer.toString(), BaseViewHolder.LinkType.NAVIGATION)
        }

        MessagesAsListAdapter.trackStructuredContentClick(adapter, sendOnFirstClickOnly, "onNavigateActionClick")
    }

    override fun onDatePickerAction(datePickerObject: JSONObject) {
        try {
            // A slot list goes to the appointment scheduler and returns early, so this path skips
            // the click tracking at the end.
            if (datePickerObject.has("type") && datePickerObject.getString("type") == "scheduleSlotList") {
                adapter.appointmentSchedulerHandler.handleSlotList(datePickerObject)
                return
            } else {
                // "class" and "title" are required; a missing key throws JSONException and falls
                // through to the error toast.
                val dateTimeType = datePickerObject.getString("class")
                val title = datePickerObject.getString("title")
                // The bounds default to now minus and plus this span, and the same span is applied
                // when only one bound is given.
                val MONTHS_IN_MILLIS = 4730400000000L
                val DEFAULT_MIN_BOUNDS_DATE = Date().time - MONTHS_IN_MILLIS
                val DEFAULT_MAX_BOUNDS_DATE = Date().time + MONTHS_IN_MILLIS
                val hasMinDate = datePickerObject.has("minDate")
                val hasMaxDate = datePickerObject.has("maxDate")
                var minDateMillis = DEFAULT_MIN_BOUNDS_DATE
                var maxDateMillis = DEFAULT_MAX_BOUNDS_DATE
                // Bounds arrive in seconds; minDate 1000 alone gives minDateMillis 1,000,000 and
                // maxDateMillis 4,730,401,000,000.
                if (hasMinDate && !hasMaxDate) {
                    // received minDate only
                    minDateMillis = datePickerObject.getLong("minDate") * 1000
                    maxDateMillis = minDateMillis + MONTHS_IN_MILLIS
                } else if (!hasMinDate && hasMaxDate) {
                    // received maxDate only
                    maxDateMillis = datePickerObject.getLong("maxDate") * 1000
                    minDateMillis = maxDateMillis - MONTHS_IN_MILLIS
                } else if (hasMinDate && hasMaxDate) {
                    minDateMillis = datePickerObject.getLong("minDate") * 1000
                    maxDateMillis = datePickerObject.getLong("maxDate") * 1000
                }

                val dateFormat = if (datePickerObject.has("dateFormat")) datePickerObject.getString("dateFormat") else ""
                val info = CalendarInitInfo(minDateMillis, dateTimeType, title,
                                                    maxDateMillis, dateFormat)
                // viewCallback must be non-null here; only JSONException is caught below.
                adapter.viewCallback!!.showDatePicker(info)
            }
        } catch (exc: JSONException) {
            // The toast and error log happen only while the RecyclerView is still referenced; the
            // click is tracked either way.
            val recyclerView = adapter.viewRef.get()
            if (recyclerView != null) {
                Toast.makeText(recyclerView.context, R.string.structured_content_date_picker_error, Toast.LENGTH_SHORT).show()
                LPLog.e("MessagesAsListAdapter", ErrorCode.ERR_0000015E, exc.message, exc)
            }
        }

        MessagesAsListAdapter.trackStructuredContentClick(adapter, sendOnFirstClickOnly, "onDatePickerActionClick")
    }
}
