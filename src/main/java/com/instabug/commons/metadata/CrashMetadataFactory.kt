package com.instabug.commons.metadata

import com.instabug.anr.model.AnrIncident
import com.instabug.commons.models.Incident
import com.instabug.crash.models.CrashIncident
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.model.State
import com.instabug.library.util.extenstions.a
import org.json.JSONObject

/**
 * Constructs a [CrashMetadata] from a [CrashIncident] incident or [AnrIncident] incident
 */
internal class CrashMetadataFactory : CrashMetadataProvider {

    override fun fromCrash(crash: CrashIncident) = with(crash) {
        val id = "$crashId"
        val error = details?.let { JSONObject(it).optJSONObject("error") }
        val message = error?.optString("message")
        // optString gives "" for a missing name, so exception is "" both with no error object and
        // with no name.
        val exception = error?.optString("name") ?: ""
        val type = type.nameOfType()
        val attributes = state?.toUserAttributesMap()
        CrashMetadata(id, exception, type, attributes, message)
    }

    override fun fromAnr(anr: AnrIncident) = with(anr) {
        // A missing dump, a missing error object or a blank exception all fall back to the fixed
        // text. The exception name is always "ANRError".
        val exception = threadsDump
            ?.let { JSONObject(it).optJSONObject("error")?.optString("exception") }
            ?.takeIf { it.isNotBlank() }
            ?: "Application Not Responding for at least 5000 ms."
        val id = anr.temporaryServerToken
        val type = type.nameOfType()
        val attributes = state?.toUserAttributesMap()
        CrashMetadata(id, "ANRError", type, attributes, exception)
    }

    /**
     * Converts the user attributes of a [State] object into [Map] of [String] keys attributes
     * and [String] values attributes.
     * @return the user attributes as [Map<String,String>] or null in case of no user attributes found.
     */
    private fun State.toUserAttributesMap(): Map<String, String>? = userAttributes?.let {
        // Null values are dropped and the rest become strings, so 3 becomes "3".
        JSONObject(it)
            .a()
            .filterValues { value -> value != null }
            .mapValues { (_, value) -> value.toString() }
    }

    /**
     * extract proper meaningful [String] representation for the report type
     * @return the [String] representation for [Incident.Type]
     */
    private fun Incident.Type.nameOfType() = when(this) {
        // Only the two crash types are renamed; any other type keeps its enum name, so ANR stays
        // "ANR".
        Incident.Type.FatalCrash -> "Crash"
        Incident.Type.NonFatalCrash -> "Non-Fatal"
        else -> name
    }
}
