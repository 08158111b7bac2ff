/*
 * Turns one attribute into flow_id, key and value column values for a single attribute row; null
 * fields are put as nulls.
 */
package com.instabug.apm.appflow.map

import android.content.ContentValues
import com.instabug.apm.appflow.model.AppFlowAttributeEntity
import com.instabug.library.map.Mapper

/**
 * Maps a [AppFlowAttributeEntity] model to a [ContentValues] for database persistence.
 */
internal class FlowAttributeMapper : Mapper<AppFlowAttributeEntity, ContentValues> {
    override fun map(from: AppFlowAttributeEntity): ContentValues {
        return ContentValues().apply {
            put("flow_id", from.flowId)
            put("key", from.key)
            put("value", from.value)
        }
    }
}
