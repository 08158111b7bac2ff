package com.evdedex.infra.messaging_ui.uicomponents

import android.content.Context
import android.os.Bundle
import com.evdedex.infra.model.PushMessage
import org.json.JSONObject

/**
 * Reads a chat push from its data bundle, whose "payload" entry is a JSON object.
 */
object PushMessageParser {

    private const val PREFERENCES = "push_message_parser"

    /**
     * Null when the push is for another brand or carries no message; each message parsed raises
     * the brand's unread count.
     */
    fun parse(context: Context, brandId: String, bundle: Bundle): PushMessage? {
        val payload = JSONObject(bundle.getString("payload") ?: return null)
        if (payload.optString("brandId") != brandId) return null
        val message = payload.optString("message").ifEmpty { return null }
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val unread = preferences.getInt(brandId, 0) + 1
        preferences.edit().putInt(brandId, unread).apply()
        return PushMessage(
            brandId,
            message,
            payload.optString("from").ifEmpty { null },
            payload.optString("title").ifEmpty { context.applicationInfo.loadLabel(context.packageManager).toString() },
            payload.optString("pushMessageId").ifEmpty { null },
            payload.optInt("lookBackPeriod", 0),
            unread
        )
    }
}
