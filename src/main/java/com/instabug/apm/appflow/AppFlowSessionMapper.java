/*
 * Writes a session's execution traces and app flows into the session JSON under the "ts" key, as
 * one object holding two summed counters and one merged list. addToJson first asks hasTraces
 * whether there is anything to report. It then runs getStoreLimits once for the traces and once
 * for the flows, adds the two results, maps each list with its own mapper and joins the arrays.
 * Zero counters and an empty merged list are left out, so the written object can be empty.
 */
package com.instabug.apm.appflow;

import com.instabug.apm.appflow.map.SessionJsonMapper;
import com.instabug.apm.cache.model.SessionCacheEntry;
import com.instabug.apm.cache.model.SessionCacheItem;
import com.instabug.apm.networking.mapping.executiontraces.ExecutionTracesJsonMapper;
import com.instabug.apm.networking.mapping.sessions.SessionFeatureJsonMapper;
import com.instabug.library.map.Mapper;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppFlowSessionMapper implements SessionFeatureJsonMapper {
    /**
     * Both mappers are typed as the generic Mapper, so their results are cast to JSONArray in
     * addToJson; a non-null result of any other type throws ClassCastException there.
     */
    public final Mapper appFlowMapper;
    public final Mapper executionTraceMapper;

    public AppFlowSessionMapper(
            SessionJsonMapper appFlowMapper,
            ExecutionTracesJsonMapper executionTraceMapper
    ) {
        this.appFlowMapper = appFlowMapper;
        this.executionTraceMapper = executionTraceMapper;
    }

    @Override
    public final void addToJson(SessionCacheEntry sessionEntry, JSONObject jo) throws JSONException {
        SessionCacheItem sessionCacheItem = sessionEntry.item;
        // Nothing is written when the cache item is missing, or when there are no app flows, no
        // execution traces and both limits are zero.
        if (sessionCacheItem != null && hasTraces(sessionEntry, sessionCacheItem)) {
            // The item's trace limit goes in as storeLimit and its trace store limit as
            // requestLimit; for example, limits 10 and 4 with 3 traces give (3, 4).
            Pair<Integer, Integer> traceLimits = getStoreLimits(
                    sessionEntry.executionTraces,
                    sessionCacheItem.executionTraceLimit,
                    sessionCacheItem.executionTraceStoreLimit
            );
            int traceCount = traceLimits.component1();
            int traceStoreLimitExceeded = traceLimits.component2();
            Pair<Integer, Integer> flowLimits = getStoreLimits(
                    sessionEntry.appFlows,
                    sessionCacheItem.appFlowLimit,
                    sessionCacheItem.appFlowStoreLimit
            );
            int flowCount = flowLimits.component1();
            int flowStoreLimitExceeded = flowLimits.component2();
            // From here on traceCount and traceStoreLimitExceeded hold the sums for traces and
            // flows; with (3, 4) for traces and (0, 0) for flows they stay 3 and 4.
            traceCount += flowCount;
            traceStoreLimitExceeded += flowStoreLimitExceeded;

            JSONArray traceLogsJson = (JSONArray) executionTraceMapper.map(sessionEntry.executionTraces);
            JSONArray appFlowsJson = (JSONArray) appFlowMapper.map(sessionEntry.appFlows);
            JSONArray combinedJson = null;

            // combinedJson stays null only when both mappers return null; traces are copied before
            // flows, so trace entries come first in the merged list.
            if (traceLogsJson != null || appFlowsJson != null) {
                combinedJson = new JSONArray();

                if (traceLogsJson != null) {
                    int length = traceLogsJson.length();
                    for (int i = 0; i < length; i++) {
                        combinedJson.put(traceLogsJson.get(i));
                    }
                }
                if (appFlowsJson != null) {
                    int length = appFlowsJson.length();
                    for (int i = 0; i < length; i++) {
                        combinedJson.put(appFlowsJson.get(i));
                    }
                }
            }
            JSONObject jsonObject = new JSONObject();

            if (traceCount > 0) {
                jsonObject.put("dcsl", traceCount);
            }
            if (traceStoreLimitExceeded > 0) {
                jsonObject.put("dcrl", traceStoreLimitExceeded);
            }
            if (combinedJson != null) {
                if (combinedJson.length() > 0) {
                    jsonObject.put("tl", combinedJson);
                }
            }
            // "ts" is written whenever the guard passes, even when all three inner keys were
            // skipped and the object is empty.
            jo.put("ts", jsonObject);
        }
    }

    // Whether the session has any app flows or execution traces to report
    private boolean hasTraces(SessionCacheEntry sessionEntry, SessionCacheItem cacheItem) {
        List appFlows = sessionEntry.appFlows;
        int appFlowsCount = appFlows != null ? appFlows.size() : 0;
        Collection executionTraces = sessionEntry.executionTraces;
        int tracesCount = executionTraces != null ? executionTraces.size() : 0;
        // App flows and execution traces are counted, along with both limits.
        return appFlowsCount + tracesCount + cacheItem.appFlowLimit + cacheItem.executionTraceLimit > 0;
    }

    // (storeLimit - size - requestLimit, requestLimit) when storeLimit - size is positive
    // and not below requestLimit, otherwise (0, 0)
    private Pair<Integer, Integer> getStoreLimits(Collection items, int storeLimit, int requestLimit) {
        // A store limit of zero or below skips the arithmetic and yields (0, 0); a null collection
        // counts as size zero.
        if (storeLimit > 0) {
            int collectionSize = 0;
            if (items != null) {
                collectionSize = items.size();
            }
            int excess = storeLimit - collectionSize;
            // Excess 2 with requestLimit 4 fails this test and yields (0, 0), while excess 7 with
            // requestLimit 4 yields (3, 4).
            if (excess > 0 && excess >= requestLimit) {
                int dcsl = excess - requestLimit;
                int storeLimitExceeded = requestLimit;
                return new Pair<>(dcsl, storeLimitExceeded);
            }
        }
        return new Pair<>(0, 0);
    }

    public static final class Companion {}
}
