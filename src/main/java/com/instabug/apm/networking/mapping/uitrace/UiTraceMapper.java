/*
 * Contract for turning a list of cached UI traces into one JSON array, allowing JSONException to
 * escape.
 */
package com.instabug.apm.networking.mapping.uitrace;

import com.instabug.apm.cache.model.CachedUiTrace;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public interface UiTraceMapper {
    JSONArray toJsonArray(List<CachedUiTrace> traces) throws JSONException;
}
