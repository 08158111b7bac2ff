/*
 * Turns a stored session-replay monitoring JSON object into an SRAnalytics record. A caller first
 * hands the JSON to setSessionJson, then calls parseMonitoringData to read it. The record is built
 * only when a session_id key exists; each optional counter, flag and error list is then copied
 * onto it. The method returns null when no JSON is set, when the ID is absent, or when any read
 * throws.
 */
package com.instabug.library.sessionreplay.monitoring;

import com.instabug.library.internal.filestore.DataAggregator;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.SetBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionMonitoringAggregator implements DataAggregator {

    /**
     * Input for the next parseMonitoringData call; while it is null, parsing returns null.
     */
    public JSONObject sessionJson;

    @Override
    public final void setSessionJson(JSONObject sessionJson) {
        this.sessionJson = sessionJson;
    }

    @Override
    public final Object parseMonitoringData() {
        JSONObject json = this.sessionJson;
        Object parsedAnalytics = null;
        if (json != null) {
            Object result;
            try {
                JSONObject sessionIdJson = json.has("session_id") ? json : null;
                String sessionId;
                SRAnalytics analytics;
                // Without a session_id key, analytics stays null, so every later value is read but
                // dropped and the method returns null.
                if (sessionIdJson != null && (sessionId = sessionIdJson.optString("session_id")) != null) {
                    analytics = new SRAnalytics(sessionId);
                } else {
                    analytics = null;
                }
                // Each key below is copied only when present, so absent keys leave the record's
                // constructed values. For example, {"session_id":"a","screenshots_count":3} yields
                // a record for "a" with screenshotsCount 3 and no other field changed.
                JSONObject ibgLogsJson = json.has("ibg_logs_count") ? json : null;
                if (ibgLogsJson != null) {
                    long ibgLogsCount = ibgLogsJson.optLong("ibg_logs_count");
                    if (analytics != null) {
                        analytics.ibgLogsCount = ibgLogsCount;
                    }
                }
                JSONObject networkLogsJson = json.has("network_logs_count") ? json : null;
                if (networkLogsJson != null) {
                    long networkLogsCount = networkLogsJson.optLong("network_logs_count");
                    if (analytics != null) {
                        analytics.networkLogsCount = networkLogsCount;
                    }
                }
                JSONObject userStepsJson = json.has("user_steps_count") ? json : null;
                if (userStepsJson != null) {
                    long userStepsCount = userStepsJson.optLong("user_steps_count");
                    if (analytics != null) {
                        analytics.userStepsCount = userStepsCount;
                    }
                }
                JSONObject screenshotsMetadataJson = json.has("screenshots_metadata_count") ? json : null;
                if (screenshotsMetadataJson != null) {
                    long screenshotsMetadataCount = screenshotsMetadataJson.optLong("screenshots_metadata_count");
                    if (analytics != null) {
                        analytics.screenshotsMetadataCount = screenshotsMetadataCount;
                    }
                }
                JSONObject screenshotsJson = json.has("screenshots_count") ? json : null;
                if (screenshotsJson != null) {
                    long screenshotsCount = screenshotsJson.optLong("screenshots_count");
                    if (analytics != null) {
                        analytics.screenshotsCount = screenshotsCount;
                    }
                }
                JSONObject samplingDropsJson = json.has("sampling_drops") ? json : null;
                if (samplingDropsJson != null) {
                    long samplingDrops = samplingDropsJson.optLong("sampling_drops");
                    if (analytics != null) {
                        analytics.samplingDrops = samplingDrops;
                    }
                }
                JSONObject sessionViolationJson = json.has("session_storage_violation_drops") ? json : null;
                if (sessionViolationJson != null) {
                    long sessionStorageViolationDrops = sessionViolationJson.optLong("session_storage_violation_drops");
                    if (analytics != null) {
                        analytics.sessionStorageViolationDrops = sessionStorageViolationDrops;
                    }
                }
                JSONObject screenshotsViolationJson = json.has("screenshots_storage_violation_drops") ? json : null;
                if (screenshotsViolationJson != null) {
                    long screenshotsStorageViolationDrops = screenshotsViolationJson.optLong("screenshots_storage_violation_drops");
                    if (analytics != null) {
                        analytics.screenshotsStorageViolationDrops = screenshotsStorageViolationDrops;
                    }
                }
                JSONObject aggregateViolationJson = json.has("aggregate_storage_violation") ? json : null;
                if (aggregateViolationJson != null) {
                    // optBoolean yields false when the value cannot be read as a boolean.
                    boolean aggregateStorageViolation = aggregateViolationJson.optBoolean("aggregate_storage_violation");
                    if (analytics != null) {
                        analytics.aggregateStorageViolation = aggregateStorageViolation;
                    }
                }
                // optJSONArray returns null when errors is missing or is not an array, so the
                // record's error set is left untouched in that case.
                JSONArray errorsArray = json.optJSONArray("errors");
                if (errorsArray != null) {
                    // Collecting into a set collapses repeated messages, so ["x","x","y"]
                    // contributes two entries. They are merged into the record's existing errors
                    // rather than replacing them.
                    SetBuilder setBuilder = new SetBuilder();
                    int length = errorsArray.length();
                    for (int i = 0; i < length; i++) {
                        setBuilder.add(errorsArray.getString(i));
                    }
                    LinkedHashSet errorSet = CollectionsKt.F0(setBuilder.build());
                    if (analytics != null) {
                        Set set = analytics.errors;
                        if (set != null) {
                            set.addAll(errorSet);
                        }
                    }
                }
                result = analytics;
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            // Only a successful result is returned; a captured failure leaves parsedAnalytics
            // null.
            if (!(result instanceof Result.Failure)) {
                parsedAnalytics = result;
            }
        }
        return (SRAnalytics) parsedAnalytics;
    }
}
