/*
 * Turns a new flow record into the column values for an insert. The column names must match those
 * the cursor parser reads back. Id, end time and end reason are not set here.
 */
package com.instabug.apm.appflow.map

import android.content.ContentValues
import com.instabug.apm.appflow.model.AppFlowRecord
import com.instabug.library.map.Mapper

/**
 * Maps a [AppFlowRecord] instance to its corresponding [ContentValues] representation.
 */
internal class AppFlowMapper : Mapper<AppFlowRecord, ContentValues> {
    override fun map(from: AppFlowRecord): ContentValues {
        return ContentValues().apply {
            put("name", from.name)
            put("start_time_stamp_mu", from.startTimeStampMu)
            put("start_time_mu", from.startTimeMu)
            put("app_launch_id", from.appLaunchId)
            put("apm_session_id", from.apmSessionId)
            put("first_core_session_id", from.firstCoreSessionId)
            // Stored from a Boolean, but the parser reads it back as an int and treats only 1 as
            // true.
            put("is_background", from.isBackground)
        }
    }
}
