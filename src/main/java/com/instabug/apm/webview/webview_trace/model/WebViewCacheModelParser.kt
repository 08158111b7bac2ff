/*
 * Turns query rows back into WebViewCacheModel objects, one per row, read from the cursor's
 * current position onward.
 */
package com.instabug.apm.webview.webview_trace.model

import android.database.Cursor
import com.instabug.library.parse.Parser

internal class WebViewCacheModelParser : Parser<Cursor?, List<WebViewCacheModel>?> {
    /**
     * A null cursor gives null and a cursor with no rows gives an empty list. If any of the five
     * named columns is missing, getColumnIndexOrThrow throws.
     */
    override fun parse(cursor: Cursor?): ArrayList<WebViewCacheModel>? = cursor?.let { cursor ->
        ArrayList<WebViewCacheModel>().apply {
            while (cursor.moveToNext()) {
                add(
                    WebViewCacheModel(
                        cursor.getString(cursor.getColumnIndexOrThrow("url")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("start_timestamp_micro")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("duration_micro")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("is_full_screen")) == 1,
                        cursor.getString(cursor.getColumnIndexOrThrow("vitals_json"))
                    )
                )
            }
        }
    }
}
