/*
 * Persists a DiagnosticsSnapshot as one JSON string under a single SharedPreferences key, with
 * today's and the last active day's RequestCounts nested as objects. The preferences and editor
 * are resolved once, at construction. If the context getter returns null, save and clear do
 * nothing and load returns empty counts. load also falls back to fresh RequestCounts when the
 * stored value is absent or cannot be parsed.
 */
package com.instabug.library.networkDiagnostics.caching

import android.content.Context
import android.content.SharedPreferences
import com.instabug.library.networkDiagnostics.model.DiagnosticsSnapshot
import com.instabug.library.networkDiagnostics.model.RequestCounts
import com.instabug.library.networkDiagnostics.model.RequestCountsSerializer
import org.json.JSONException
import org.json.JSONObject

/**
 * Implementation of [NetworkDiagnosticsCache] using `SharedPreferences`.
 *
 * The stored key contains a wrapper that saves both the `today` and `last_active_day` RequestsCounts.
 */
internal class SharedPrefsDiagnosticsCache(
        private val ctxGetter: () -> Context?
) : NetworkDiagnosticsCache {

    private val preferences: SharedPreferences? = run {
        ctxGetter()?.getSharedPreferences("instabug", Context.MODE_PRIVATE)
    }

    /**
     * One editor is created once and shared by save and clear, and each of them ends with a
     * synchronous commit.
     */
    private val editor: SharedPreferences.Editor? = preferences?.edit()

    override fun save(snapshot: DiagnosticsSnapshot) {
        // Each RequestCounts is serialized to a string and parsed back into a JSONObject, so it
        // nests as an object rather than as an escaped string inside the wrapper.
        editor?.putString(PREFS_KEY, JSONObject().apply {
            put(TODAY, JSONObject(RequestCountsSerializer.serialize(snapshot.today)))
            put(LAST_ACTIVE_DAY, JSONObject(RequestCountsSerializer.serialize(snapshot.lastActiveDay)))
        }.toString())?.commit()
    }

    override fun clear() {
        editor?.remove(PREFS_KEY)?.commit()
    }

    override fun load(): DiagnosticsSnapshot {
        // When the key is missing, the empty default fails to parse in the JSONObject constructor,
        // and control lands in the catch.
        preferences?.getString(PREFS_KEY, "")?.let { json ->
            try {
                val jsonObj = JSONObject(json)

                // getJSONObject throws JSONException when either entry is missing, so a partial
                // wrapper also yields empty counts.
                val today = RequestCountsSerializer.deserialize(jsonObj.getJSONObject(TODAY).toString())
                val lastActiveDay = RequestCountsSerializer.deserialize(jsonObj.getJSONObject(LAST_ACTIVE_DAY).toString())

                return DiagnosticsSnapshot(today = today, lastActiveDay = lastActiveDay)

            } catch (e: JSONException) {
                return DiagnosticsSnapshot(today = RequestCounts(), lastActiveDay = RequestCounts())
            }
        }

        // Reached when there are no preferences to read.
        return DiagnosticsSnapshot(today = RequestCounts(), lastActiveDay = RequestCounts())
    }

    companion object {
        private const val PREFS_KEY = "network_diagnostics_wrapper"

        private const val TODAY = "today"
        private const val LAST_ACTIVE_DAY = "last_active_day"
    }
}
