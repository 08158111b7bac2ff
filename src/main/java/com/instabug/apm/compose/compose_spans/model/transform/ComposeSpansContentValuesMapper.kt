/*
 * Maps a span and its session id to the values for the composable_name, spans and session_id
 * columns.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import android.content.ContentValues
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.library.map.Mapper

internal class ComposeSpansContentValuesMapper : Mapper<Pair<ComposeSpansCacheModel, String>, ContentValues> {
    override fun map(from: Pair<ComposeSpansCacheModel, String>): ContentValues {
        return ContentValues().apply {
            val spanModel = from.first
            val sessionId = from.second
            // A null name or JSON string is stored as null in its column.
            spanModel.run {
                put("composable_name", name)
                put("spans", spansJsonString)
                put("session_id", sessionId)
            }
        }
    }
}
