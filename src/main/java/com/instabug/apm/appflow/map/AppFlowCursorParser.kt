/*
 * Builds flow snapshots from a query result that has one row per flow and attribute pair.
 * Consecutive rows with the same id are grouped into one snapshot, and each row's key and value go
 * into that flow's attribute map. Rows of one flow must be adjacent; if the same id shows up again
 * later, it yields a second snapshot. A null or empty cursor gives null, not an empty list.
 */
package com.instabug.apm.appflow.map

import android.database.Cursor
import com.instabug.apm.appflow.model.AppFlowSnapshot
import com.instabug.library.parse.Parser

/**
 * Parses a [Cursor] returned from a database query into a list of [AppFlowSnapshot] objects.
 */
internal class AppFlowCursorParser : Parser<ArrayList<AppFlowSnapshot>> {
    override fun parse(cursor: Cursor?): ArrayList<AppFlowSnapshot>? {
        // moveToFirst is false for an empty cursor, so the chain ends in null.
        return cursor
            ?.takeIf { it.moveToFirst() }
            ?.let { availableCursor ->
                val flowList = arrayListOf<AppFlowSnapshot>()

                // Each lookup throws if the query lacks that column.
                val idIndex = availableCursor.getColumnIndexOrThrow("id")
                val nameIndex = availableCursor.getColumnIndexOrThrow("name")
                val startTimeStampIndex = availableCursor.getColumnIndexOrThrow("start_time_stamp_mu")
                val startTimeIndex = availableCursor.getColumnIndexOrThrow("start_time_mu")
                val endTimeIndex = availableCursor.getColumnIndexOrThrow("end_time_mu")
                val endReasonIndex = availableCursor.getColumnIndexOrThrow("end_reason")
                val isBackgroundIndex = availableCursor.getColumnIndexOrThrow("is_background")
                val firstCoreSessionIndex = availableCursor.getColumnIndexOrThrow("first_core_session_id")
                val k = availableCursor.getColumnIndexOrThrow("key")
                val v = availableCursor.getColumnIndexOrThrow("value")

                // -1 works as a "no previous row" marker and assumes no real flow id is -1.
                var prevRowId = -1L
                var prevAttributes: HashMap<String, String>? = null

                do {
                    val currentRowId = availableCursor.getLong(idIndex)
                    // With rows whose ids are 5, 5 and 7, the result is two snapshots, and the
                    // attributes of both id-5 rows go into the first one's map.
                    if (prevRowId != currentRowId) {
                        prevAttributes = hashMapOf()
                        prevRowId = currentRowId

                        val name = availableCursor.getString(nameIndex)
                        val startTimeStampMu = availableCursor.getLong(startTimeStampIndex)
                        val startMu = availableCursor.getLong(startTimeIndex)
                        // A null end time column stays null rather than being read as 0.
                        val endMu: Long? = if (!availableCursor.isNull(endTimeIndex)) availableCursor.getLong(endTimeIndex) else null
                        val endReason = availableCursor.getInt(endReasonIndex)
                        val isBackgroundInt = availableCursor.getInt(isBackgroundIndex)
                        // Only the stored value 1 counts as background; 0 or any other value is
                        // false.
                        val isBackground = isBackgroundInt == 1
                        val firstCoreSessionId = availableCursor.getString(firstCoreSessionIndex)

                        // The attribute map is passed in while still empty, and later rows of the
                        // same flow put their attributes into this same map instance.
                        val appFlow = AppFlowSnapshot(
                            name,
                            startTimeStampMu,
                            startMu,
                            endMu,
                            endReason,
                            isBackground,
                            firstCoreSessionId,
                            prevAttributes
                        )

                        flowList.add(appFlow)
                    }

                    // A row with a null key or null value adds no attribute, but it still yields
                    // its flow's snapshot if it is the first row for that id.
                    val tempKey = availableCursor.getString(k)
                    if (tempKey != null) {
                        val tempValue = availableCursor.getString(v)
                        if (tempValue != null) {
                            prevAttributes?.put(tempKey, tempValue)
                        }
                    }
                } while (availableCursor.moveToNext())

                // The cursor had at least one row, so this list always holds at least one
                // snapshot.
                flowList
            }
    }
}
