/*
 * Converts cached UI traces into a JSON array with one object per trace, in list order, using
 * short keys. Name, duration, visibility, start time and rendering are always written. Timestamps,
 * battery, class name, snapshot, orientation, module name and power-save mode are written only
 * when they hold a real value. Screen-loading data is handed to the UiLoadingMapper and web view
 * traces to the WebViewTraceMapper, and each result is nested under its own key.
 */
package com.instabug.apm.networking.mapping.uitrace;

import com.instabug.apm.cache.model.CachedUiTrace;
import com.instabug.apm.cache.model.TraceModel;
import com.instabug.apm.networking.mapping.uiloading.UiLoadingJsonMapper;
import com.instabug.apm.networking.mapping.uiloading.UiLoadingMapper;
import com.instabug.apm.webview.webview_trace.WebViewTraceMapper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiTraceJsonMapper implements UiTraceMapper {
    private final String NAME = "n";
    private final String START_TIME = "st";
    private final String LOCAL_DEVICE_TIMESTAMPS = "ldd";
    private final String SYSTEM_DEVICE_TIMESTAMP = "sdd";
    private final String DURATION_MICROS = "dmus";
    private final String UI_VISIBILITY = "ud";
    private final String SCREEN_RENDERING = "rr";
    private final String SNAPSHOT = "snt";
    private final String CLASS_NAME = "cn";
    private final String BATTERY_LEVEL = "bl";
    private final String POWER_SAVE_MODE = "pws";
    private final String SCREEN_LOADING = "sl";
    private final String ORIENTATION = "o";
    private final String MODULE_NAME = "mn";
    private final String WEBVIEW = "wv";

    /**
     * Held as the interface type although the constructor accepts only UiLoadingJsonMapper; it is
     * checked for null before each use.
     */
    public final UiLoadingMapper uiLoadingMapper;
    public final WebViewTraceMapper webViewTraceMapper;

    public UiTraceJsonMapper(UiLoadingJsonMapper uiLoadingMapper, WebViewTraceMapper webViewTraceMapper) {
        this.uiLoadingMapper = uiLoadingMapper;
        this.webViewTraceMapper = webViewTraceMapper;
    }

    @Override
    public final JSONArray toJsonArray(List<CachedUiTrace> traces) throws JSONException {
        JSONArray tracesArray = new JSONArray();

        // An empty list yields an empty array, and the input list is only read, never changed.
        for (CachedUiTrace trace : traces) {
            JSONObject tracesJson = new JSONObject();

            tracesJson.put(NAME, trace.name);
            tracesJson.put(DURATION_MICROS, trace.durationMicros);
            long localDeviceTimestamp = trace.localDeviceTimestamp;
            long systemDeviceTImestamp = trace.systemDeviceTimestamp;
            // -1 marks an unset timestamp, and the two values are written only as a pair: local
            // 1200 with system -1 drops both ldd and sdd.
            if (localDeviceTimestamp != -1 && systemDeviceTImestamp != -1) {
                tracesJson.put(LOCAL_DEVICE_TIMESTAMPS, localDeviceTimestamp);
                tracesJson.put(SYSTEM_DEVICE_TIMESTAMP, systemDeviceTImestamp);
            }
            tracesJson.put(UI_VISIBILITY, trace.uiVisibility);
            tracesJson.put(START_TIME, trace.startTime);
            tracesJson.put(SCREEN_RENDERING, trace.screenRendering);

            int batteryLevel = trace.batteryLevel;
            // A battery level of -1 means unknown and omits bl, while 0 is still written.
            if (batteryLevel != -1) {
                tracesJson.put(BATTERY_LEVEL, batteryLevel);
            }

            String className = trace.className;
            if (className != null) {
                tracesJson.put(CLASS_NAME, className);
            }
            String snapshot = trace.snapshot;
            if (snapshot != null) {
                tracesJson.put(SNAPSHOT, snapshot);
            }

            String orientation = trace.orientation;
            if (orientation != null) {
                tracesJson.put(ORIENTATION, orientation);
            }

            String moduleName = trace.moduleName;
            if (moduleName != null) {
                tracesJson.put(MODULE_NAME, moduleName);
            }

            Boolean powerSaveMode = trace.powerSaveMode;
            if (powerSaveMode != null) {
                tracesJson.put(POWER_SAVE_MODE, powerSaveMode);
            }

            TraceModel screenLoading = trace.screenLoading;
            // Nested as the sl object only when the trace has screen-loading data, the mapper is
            // present and its output is non-null.
            if (screenLoading != null && uiLoadingMapper != null) {
                JSONObject screenLoadingJson = uiLoadingMapper.toJson(screenLoading);
                if (screenLoadingJson != null) {
                    tracesJson.put(SCREEN_LOADING, screenLoadingJson);
                }
            }

            List webView = trace.webViewTraces;
            // The web view list is handed to the mapper as a raw List, whether or not it is empty;
            // wv is added only for a non-null result.
            JSONArray webViewJson = webViewTraceMapper.toJsonArray(webView);
            if (webViewJson != null) {
                tracesJson.put(WEBVIEW, webViewJson);
            }


            // Appended after all keys are set, so each array index matches the trace's position in
            // the input list.
            tracesArray.put(tracesJson);
        }

        return tracesArray;
    }
}
