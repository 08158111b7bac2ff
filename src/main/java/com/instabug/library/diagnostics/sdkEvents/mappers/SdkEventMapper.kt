package com.instabug.library.diagnostics.sdkEvents.mappers

import com.instabug.library.diagnostics.diagnostics_db.SdkEventDbColumns
import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor

/**
 * Mapper class for the sdk events class
 * */
internal class SdkEventMapper {

    /**
     * Create new SdkEvent object from the database
     * */
    fun fromCursor(cursor: IBGCursor): SdkEvent {
        // Reads the row the cursor is currently on, so the caller must position it first. Throws
        // if either column is absent.
        val key = cursor.getString(cursor.getColumnIndexOrThrow(SdkEventDbColumns.COLUMN_KEY.first))
        val count = cursor.getInt(cursor.getColumnIndexOrThrow(SdkEventDbColumns.countColumn.first))
        return SdkEvent(key, count)
    }
}
