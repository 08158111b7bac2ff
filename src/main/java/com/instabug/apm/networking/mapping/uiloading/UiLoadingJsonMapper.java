/*
 * Serializes one TraceModel into a compact JSONObject. Duration and start time are always written
 * under dmus and st. The type goes under t only when it is non-null, and settings go under stgs
 * only when the map is non-null.
 */
package com.instabug.apm.networking.mapping.uiloading;

import com.instabug.apm.cache.model.TraceModel;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiLoadingJsonMapper implements UiLoadingMapper {
    private final String DURATION = "dmus";
    private final String START_TIME = "st";
    private final String TYPE = "t";
    private final String SETTINGS = "stgs";

    @Override
    public final JSONObject toJson(TraceModel trace) throws JSONException {
        String traceType = trace.type;
        Map<String, Object> settings = trace.settings;
        JSONObject tracesJson = new JSONObject();
        tracesJson.put(DURATION, (trace.durationMicros));
        tracesJson.put(START_TIME, (trace.startTime));
        if (traceType != null) {
            tracesJson.put(TYPE, traceType);
        }
        if (settings != null) {
            JSONObject settingsJson = new JSONObject();
            // Each setting value is wrapped in a one-element array, so settings {"a": 1} become
            // "stgs": {"a": [1]}; an empty map still writes an empty stgs object.
            for (Map.Entry<String, Object> entry : settings.entrySet()) {
                JSONArray value = new JSONArray();
                value.put(entry.getValue());
                settingsJson.put(entry.getKey(), value);
            }
            tracesJson.put(SETTINGS, settingsJson);
        }
        return tracesJson;
    }
}
