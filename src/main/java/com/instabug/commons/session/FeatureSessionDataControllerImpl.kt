/*
 * Supplies crash data to the session layer, keyed by session id. a deletes the stored incident
 * records for the given ids. b fetches records and builds one IBGSessionData named "cd" per
 * session. That object holds a JSON object whose keys are short incident-type codes and whose
 * values are arrays of the records' data. Every requested id with no records still gets an entry
 * with an empty JSON object.
 */
package com.instabug.commons.session

import com.instabug.commons.di.CommonsLocator
import com.instabug.commons.models.Incident
import com.instabug.library.model.v3Session.IBGSessionData
import com.instabug.library.sessionV3.providers.FeatureSessionDataController
import org.json.JSONArray
import org.json.JSONObject

object FeatureSessionDataControllerImpl : FeatureSessionDataController {
    override fun a(ids: List<String>) {
        CommonsLocator.sessionStore.delete(ids)
    }

    override fun b(ids: List<String>): Map<String, IBGSessionData> {
        val incidentSessionData = CommonsLocator.sessionStore.fetch(ids)

        val groupedIncidentsBySessionId = incidentSessionData.groupBy { it.sessionId }
        val output = mutableMapOf<String, IBGSessionData>()

        // Within one session, records are grouped by incident type. Each type becomes its short
        // key, and records whose data is null are dropped.
        groupedIncidentsBySessionId.entries.forEach { (sessionId, incidents) ->

            val groupedIncidentsTypeDataByType = incidents.groupBy { it.type }.mapKeys { (type) ->
                when (type) {
                    Incident.Type.ANR -> "anr"
                    Incident.Type.BG_ANR -> "bg_anr"
                    Incident.Type.FatalHang -> "fh"
                    Incident.Type.FatalCrash -> "f"
                    Incident.Type.NonFatalCrash -> "nf"
                    Incident.Type.NDKCrash -> "ndkc"
                    Incident.Type.Termination -> "ats"
                }
            }.mapValues { (_, incidentSessionData) -> incidentSessionData.mapNotNull { it.data } }

            val json = JSONObject()
            groupedIncidentsTypeDataByType.forEach { (type, data) ->
                data.takeIf { it.isNotEmpty() }?.let {
                    json.put(type, JSONArray(it))
                }
            }
            val currentFeatureData = IBGSessionData("cd", json)
            output[sessionId] = currentFeatureData
        }
        // Sessions without incidents get empty data
        val missingSessionIds = ids - output.keys
        val temp = mutableMapOf<String, IBGSessionData>()

        missingSessionIds.forEach {
            temp[it] = IBGSessionData("cd", JSONObject())
        }
        // Example: for ids ["s1","s2"], with s1 holding a fatal crash with data D and a non-fatal
        // with null data, the result is s1 → {"f":[D]} and s2 → {}. The two maps cannot share a
        // key because temp only holds ids missing from output.
        return temp + output
    }

}
